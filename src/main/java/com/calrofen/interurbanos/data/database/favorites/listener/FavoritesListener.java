package com.calrofen.interurbanos.data.database.favorites.listener;

/**
 * Marker interface with no methods; nothing implements it.
 */
public interface FavoritesListener {
}
