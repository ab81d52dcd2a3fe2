package com.calrofen.interurbanos.presentation.favorites;

import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.data.model.Favorite;

/**
 * No style served here has favorite info (the API has no such endpoint), so every favorite is
 * reported unsupported and nothing is fetched: favorites open their time list instead.
 */
public class FavoritesPresenterImpl implements FavoritesPresenter {

    /**
     * The client a style with favorite info would fetch it from; none needs it.
     */
    public FavoritesPresenterImpl(LondonApiClient apiClient) {
    }

    @Override
    public boolean isFavorite(Favorite favorite) {
        return false;
    }

    @Override
    public void saveFavorite(Favorite favorite, Callback callback) {
        // Only supported favorites are fetched, and none is.
    }
}
