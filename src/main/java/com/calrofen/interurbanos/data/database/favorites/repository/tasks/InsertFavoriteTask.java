/*
 * Inserts a favorite on a worker thread and posts a what-0 message whose obj is the new Favorite
 * built from the inputs and the returned row id. A failed insert still posts a message, but with
 * no obj.
 */
package com.calrofen.interurbanos.data.database.favorites.repository.tasks;

import android.os.Handler;
import android.os.Message;

import com.calrofen.interurbanos.error.ErrorReporter;
import com.calrofen.interurbanos.data.database.favorites.FavoritesDao;
import com.calrofen.interurbanos.data.model.Favorite;
import com.calrofen.interurbanos.presentation.favorites.error.InsertFavoriteError;

public class InsertFavoriteTask implements Runnable {


    private FavoritesDao database;
    private String favoriteCode;
    private String displayCode;
    private String name;
    private int lineStyle;
    private Handler handler;

    public InsertFavoriteTask(FavoritesDao database, String favoriteCode, String displayCode, String name, int lineStyle, Handler handler) {
        this.database = database;
        this.favoriteCode = favoriteCode;
        this.displayCode = displayCode;
        this.name = name;
        this.lineStyle = lineStyle;
        this.handler = handler;
    }


    @Override
    public void run() {
        Message msg = new Message();
        // Starts at 0 so that a thrown insert leaves an id that fails the positive check below.
        long idFavorite = 0;
        try {
            idFavorite = database.insertFavorite(favoriteCode, displayCode, name, lineStyle);
        } catch (Exception ex) {
            // The exception is reported rather than rethrown, so the message still goes out and
            // the caller hears about the failure as a null Favorite.
            ErrorReporter.reportException(new InsertFavoriteError(ex));
        }

        msg.what = 0;
        // Only positive ids count as success. For example, a returned id of -1 leaves obj null,
        // and the insert callback gets null.
        if (idFavorite > 0) {
            Favorite resultFavorite = new Favorite(idFavorite, favoriteCode, displayCode, name, lineStyle);
            msg.obj = resultFavorite;
        }

        if (!Thread.currentThread().isInterrupted()) {
            this.handler.sendMessage(msg);
        }

    }
}
