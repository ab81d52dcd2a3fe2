/*
 * Deletes one favorite by its id on a worker thread, then posts an empty message with what 0 to
 * the handler. If the DAO throws, run ends with no message, so the delete callback never fires.
 */
package com.calrofen.interurbanos.data.database.favorites.repository.tasks;

import android.os.Handler;
import android.os.Message;

import com.calrofen.interurbanos.data.database.favorites.FavoritesDao;
import com.calrofen.interurbanos.data.model.Favorite;

public class DeleteFavoriteTask implements Runnable {


    private FavoritesDao database;
    private Handler handler;
    private Favorite favorite;


    public DeleteFavoriteTask(FavoritesDao database,Favorite favorite, Handler handler) {
        this.database = database;
        this.favorite=favorite;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        database.deleteById(favorite.getId());
        msg.what = 0;

        // An interrupted thread skips the post, even though the delete has already happened.
        if (!Thread.currentThread().isInterrupted()) {
            this.handler.sendMessage(msg);
        }
    }
}
