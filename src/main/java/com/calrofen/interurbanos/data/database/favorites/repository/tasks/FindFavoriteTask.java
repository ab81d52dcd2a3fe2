/*
 * Looks up a favorite by its code and style on a worker thread and posts the result as the obj of
 * a what-0 message. When the DAO finds nothing and returns null, obj stays null, and
 * FavoriteHandler passes null on to the callback.
 */
package com.calrofen.interurbanos.data.database.favorites.repository.tasks;

import android.os.Handler;
import android.os.Message;

import com.calrofen.interurbanos.data.database.favorites.FavoritesDao;
import com.calrofen.interurbanos.data.model.Favorite;

public class FindFavoriteTask implements Runnable {

    private String favoriteCode;
    private int style;

    private FavoritesDao database;
    private Handler handler;

    public FindFavoriteTask(FavoritesDao database, String favoriteCode, int style, Handler handler) {
        this.favoriteCode = favoriteCode;
        this.style = style;
        this.database = database;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        Favorite favorite = database.findFavorite(favoriteCode, style);

        msg.what = 0;
        msg.obj = favorite;
        // Interruption is checked only after the lookup, so an interrupted thread still queries
        // but posts nothing.
        if (!Thread.currentThread().isInterrupted()) {
            this.handler.sendMessage(msg);
        }

    }
}
