package com.calrofen.interurbanos.presentation.favorites;

import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.data.model.Favorite;

/**
 * No style served here has favorite info (the API has no such endpoint), so every favorite is
 * reported unsupported and nothing is fetched: favorites open their time list instead.
 */
public class FavoriteInfoServiceImpl implements FavoriteInfoService {

    /**
     * The client a style with favorite info would fetch it from; none needs it.
     */
    public FavoriteInfoServiceImpl(LondonApiClient apiClient) {
    }

    @Override
    public boolean isSupported(Favorite favorite) {
        return false;
    }

    @Override
    public void fetchInfo(Favorite favorite, Callback callback) {
        // Only supported favorites are fetched, and none is.
    }
}
