package com.calrofen.interurbanos.presentation.favorites;

import com.calrofen.interurbanos.data.model.Favorite;

/**
 * Extra info for favorites whose style has some (live info shown in the favorites list).
 */
public interface FavoriteInfoService {

    /**
     * Whether the favorite's style has info to fetch.
     */
    boolean isSupported(Favorite favorite);

    /**
     * Fetches and keeps the info of a supported favorite; unsupported ones are skipped.
     */
    void fetchInfo(Favorite favorite, Callback callback);

    /**
     * Told when the info of a favorite arrives.
     */
    interface Callback {
    }
}
