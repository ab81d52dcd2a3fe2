package com.calrofen.interurbanos.data.database.favorites;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.calrofen.interurbanos.data.model.Favorite;

import java.util.List;

/**
 * Storage of the user's favorite stops. Calls block, so they run off the main thread.
 */
public interface FavoritesDao {

    /**
     * Every favorite, in the order the user gave them.
     */
    List<Favorite> getAllFavorites();

    /**
     * The favorite with this stop code and style, or null when there is none.
     */
    Favorite findFavorite(String code, int style);

    /**
     * Stores a new favorite after the existing ones and returns its id.
     */
    long insertFavorite(String code, String displayCode, String name, int style);

    void deleteById(long id);

    /**
     * Stores the list's order as the favorites' order, all in one batch.
     */
    void updateOrder(List<Favorite> favorites) throws RemoteException, OperationApplicationException;
}
