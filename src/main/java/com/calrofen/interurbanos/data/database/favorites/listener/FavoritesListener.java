package com.calrofen.interurbanos.data.database.favorites.listener;

/**
 * Marker interface with no methods; nothing in these files implements it.
 */
public interface FavoritesListener {
}
