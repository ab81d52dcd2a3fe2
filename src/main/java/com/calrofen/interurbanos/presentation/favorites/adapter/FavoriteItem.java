/*
 * Holds a single Favorite, set once in the constructor and never replaced; getFavorite returns it
 * unchanged.
 */
package com.calrofen.interurbanos.presentation.favorites.adapter;

import com.calrofen.interurbanos.data.model.Favorite;

/**
 * One row of the favorites list.
 */
public class FavoriteItem {

    private final Favorite favorite;

    public FavoriteItem(Favorite favorite) {
        this.favorite = favorite;
    }

    public Favorite getFavorite() {
        return favorite;
    }
}
