/*
 * Reads every favorite through the DAO on a worker thread and posts the list as the obj of a
 * what-0 message, unless the thread was interrupted.
 */
package com.calrofen.interurbanos.data.database.favorites.repository.tasks;

import android.os.Handler;
import android.os.Message;

import com.calrofen.interurbanos.data.database.favorites.FavoritesDao;
import com.calrofen.interurbanos.data.model.Favorite;

import java.util.ArrayList;
import java.util.List;

public class LoadFavoritesTask implements Runnable {

    private FavoritesDao database;
    private Handler handler;


    public LoadFavoritesTask(FavoritesDao database, Handler handler) {
        this.database = database;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        List<Favorite> favorites = database.getAllFavorites();
        // A null result from the DAO becomes an empty ArrayList, so FavoriteListHandler's List
        // check passes and the callback still runs with zero items.
        if (favorites == null) {
            favorites = new ArrayList<>();
        }

        msg.what = 0;
        msg.obj = favorites;

        if (!Thread.currentThread().isInterrupted()) {
            this.handler.sendMessage(msg);
        }
    }

}
