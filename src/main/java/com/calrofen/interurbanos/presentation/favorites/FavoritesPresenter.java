/*
 * Loads, reorders and deletes favorites through the repository and passes each completion on to
 * the caller's listener. It also checks which favorites are supported and requests info for each
 * one through the info service. Both back ends are built in the constructor from the content
 * resolver and API client.
 */
package com.calrofen.interurbanos.presentation.favorites;

import android.content.ContentResolver;

import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.data.database.favorites.repository.FavoritesRepository;
import com.calrofen.interurbanos.data.model.Favorite;
import com.calrofen.interurbanos.error.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins FavoritesRepository for storage with FavoriteInfoServiceImpl for info lookups. Every
 * listener passed in may be null, and a null listener just drops the result.
 */
public class FavoritesPresenter {

    private FavoritesRepository dataSource;
    /**
     * Both are set only in the constructor and never replaced.
     */
    private FavoriteInfoServiceImpl infoService;

    public FavoritesPresenter(ContentResolver contentResolver, LondonApiClient apiClient) {
        dataSource = new FavoritesRepository(contentResolver);
        infoService = new FavoriteInfoServiceImpl(apiClient);
    }

    public void loadFavorites(final OnFavoritesLoadedListener listener) {
        dataSource.loadFavorites(new FavoritesRepository.FavoriteListCallback() {
            @Override
            public void onFavoritesLoaded(List<Favorite> favorites) {
                if (listener != null) {
                    listener.onFavoritesLoaded(favorites);
                }
            }
        });
    }

    public void saveOrder(List<Favorite> favorites, final OnOrderSavedListener listener) {
        dataSource.updateFavorites(favorites, new FavoritesRepository.UpdateCallback() {
            @Override
            public void onUpdateDone() {
                if (listener != null) {
                    // The same list that was passed in is handed back once the repository reports
                    // the update done.
                    listener.onFavoritesUpdated(favorites);
                }
            }
        });
    }

    public void removeFavorite(Favorite favorite, final OnFavoriteRemovedListener listener) {
        dataSource.deleteFavorite(favorite, new FavoritesRepository.DeleteCallback() {
            @Override
            public void onDeleteDone() {
                if (listener != null) {
                    listener.onDeleted();
                }
            }
        });
    }

    public void fetchInfo(List<Favorite> favorites, FavoriteInfoListener listener) {
        for (Favorite f : favorites) {
            // One request is started per favorite, and an empty list starts none; a key-value
            // record with the favorite's style and code is logged before each.
            ErrorReporter.reportKeyValue("FavoritesPresenter", "Fetching Favorite info " + f.getStyle() + " | " + f.getCode());
            infoService.fetchInfo(f, new FavoriteInfoService.Callback() {
            });
        }
    }

    /**
     * Returns a new list in input order, for example [A, B, C] with only B supported gives [B];
     * the input list is not changed.
     */
    public List<Favorite> filterSupported(List<Favorite> favorites) {
        ArrayList<Favorite> filteredFavs = new ArrayList<Favorite>();
        for (Favorite f : favorites) {
            if (infoService.isSupported(f)) {
                filteredFavs.add(f);
            }
        }
        return filteredFavs;
    }

    /**
     * The same test that filterSupported applies, used for a single favorite.
     */
    public boolean isSupported(Favorite f) {
        return infoService.isSupported(f);
    }

    public interface FavoriteInfoListener {

    }

    public interface OnOrderSavedListener {
        void onFavoritesUpdated(List<Favorite> favorites);
    }

    public interface OnFavoritesLoadedListener {
        void onFavoritesLoaded(List<Favorite> favorites);
    }

    interface OnFavoriteRemovedListener {
        void onDeleted();
    }
}
