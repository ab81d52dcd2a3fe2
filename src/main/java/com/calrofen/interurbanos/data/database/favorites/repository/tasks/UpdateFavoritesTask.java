/*
 * Runs on a worker thread, where the DAO persists the list order. The same handler message with
 * what 0 is used whether or not any work was done.
 */
package com.calrofen.interurbanos.data.database.favorites.repository.tasks;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.calrofen.interurbanos.data.database.favorites.FavoritesDao;
import com.calrofen.interurbanos.data.model.Favorite;

import android.content.OperationApplicationException;

import java.util.List;

/**
 * Saves the order of the given favorites, then posts completion to the handler unless saving failed.
 */
public class UpdateFavoritesTask implements Runnable {

    private FavoritesDao database;
    private Handler handler;
    private List<Favorite> favorites;


    public UpdateFavoritesTask(List<Favorite> favorites, FavoritesDao database, Handler handler) {
        this.favorites = favorites;
        this.database = database;
        this.handler = handler;
    }


    @Override
    public void run() {
        Message msg = new Message();

        // A null list skips the DAO entirely but still falls through to post completion, so the
        // callback reports success without saving anything.
        if (favorites != null) {
            try {
                database.updateOrder(favorites);

            } catch (RemoteException e) {
                e.printStackTrace();
                // Returning here posts no message, so the update callback is never called and the
                // caller gets no failure signal.
                return;
            } catch (OperationApplicationException e) {
                e.printStackTrace();
                return;
            }
        }

        msg.what = 0;
        if (!Thread.currentThread().isInterrupted()) {
            this.handler.sendMessage(msg);
        }
    }
}
