/*
 * Runs each favorites operation on its own new thread and delivers the result back through an
 * Android Handler. Each public method wraps the caller's callback in a matching Handler subclass,
 * passes that handler and the shared DAO to a task Runnable, and starts a Thread. The task posts a
 * Message with what 0, and the handler calls the callback on the thread whose Looper it bound to.
 * The handlers use the no-argument Handler constructor, so these methods must be called from a
 * thread that has a Looper, such as the main thread. Separate calls run concurrently, so their
 * callbacks can arrive in any order.
 */
package com.calrofen.interurbanos.data.database.favorites.repository;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Message;

import com.calrofen.interurbanos.data.database.favorites.ContentFavoritesDao;
import com.calrofen.interurbanos.data.database.favorites.FavoritesDao;
import com.calrofen.interurbanos.data.database.favorites.repository.tasks.DeleteFavoriteTask;
import com.calrofen.interurbanos.data.database.favorites.repository.tasks.FindFavoriteTask;
import com.calrofen.interurbanos.data.database.favorites.repository.tasks.InsertFavoriteTask;
import com.calrofen.interurbanos.data.database.favorites.repository.tasks.LoadFavoritesTask;
import com.calrofen.interurbanos.data.database.favorites.repository.tasks.UpdateFavoritesTask;
import com.calrofen.interurbanos.data.model.Favorite;

import java.util.List;

public class FavoritesRepository {


    public interface FavoriteCallback {
        void onFavoriteResult(Favorite favorite);
    }

    public interface FavoriteListCallback {
        void onFavoritesLoaded(List<Favorite> favorites);
    }

    public interface FavoriteInsertCallback {
        void onFavoriteInserted(Favorite favorite);
    }


    public interface UpdateCallback {

        void onUpdateDone();
    }


    public interface DeleteCallback {
        void onDeleteDone();
    }

    /**
     * Created once in the constructor and shared by every task thread, so concurrent calls reach
     * the same DAO at the same time.
     */
    private FavoritesDao dao;

    public FavoritesRepository(ContentResolver contentResolver) {
        this.dao = new ContentFavoritesDao(contentResolver);
    }

    /**
     * The callback receives the matching Favorite, or null when the task's message carries no
     * Favorite.
     */
    public void findFavorite(String favoriteCode, int style, FavoriteCallback callback) {
        FavoriteHandler handler = new FavoriteHandler(callback);
        FindFavoriteTask findFavoriteTask = new FindFavoriteTask(dao, favoriteCode, style, handler);
        new Thread(findFavoriteTask).start();

    }

    /**
     * The task replaces a null result with an empty list, so the callback gets a list rather than
     * null.
     */
    public void loadFavorites(FavoriteListCallback callback) {
        FavoriteListHandler handler = new FavoriteListHandler(callback);
        LoadFavoritesTask loadFavoritesTask = new LoadFavoritesTask(dao, handler);
        new Thread(loadFavoritesTask).start();
    }

    /**
     * The callback runs only when saving succeeds or the list is null; if the DAO throws, the task
     * returns without posting and the callback is never called.
     */
    public void updateFavorites(List<Favorite> favorites, UpdateCallback callback) {
        UpdateHandler handler = new UpdateHandler(callback);
        UpdateFavoritesTask updateFavoritesTask = new UpdateFavoritesTask(favorites, dao, handler);
        new Thread(updateFavoritesTask).start();

    }

    /**
     * The favorite must be non-null because the task reads its id with getId.
     */
    public void deleteFavorite(Favorite favorite, DeleteCallback callback) {
        DeleteHandler handler = new DeleteHandler(callback);
        DeleteFavoriteTask deleteFavoriteTask = new DeleteFavoriteTask(dao, favorite, handler);
        new Thread(deleteFavoriteTask).start();
    }


    /**
     * The callback receives a new Favorite carrying the database id, or null when the insert threw
     * or returned an id that is not positive.
     */
    public void insertFavorite(String favoriteCode, String displayCode, String name, int lineStyle, FavoriteInsertCallback callback) {
        FavoriteInsertHandler handler = new FavoriteInsertHandler(callback);
        InsertFavoriteTask insertFavoriteTask = new InsertFavoriteTask(dao, favoriteCode, displayCode, name, lineStyle, handler);
        new Thread(insertFavoriteTask).start();
    }


    /**
     * Any obj that is not a Favorite, null included, reaches the callback as a null result.
     * Messages with a what other than 0 are ignored, and a null callback is allowed.
     */
    private static class FavoriteHandler extends Handler {
        FavoriteCallback listener;

        public FavoriteHandler(FavoriteCallback listener) {
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    if (listener != null) {
                        if (msg.obj instanceof Favorite)
                            listener.onFavoriteResult((Favorite) msg.obj);
                        else
                            listener.onFavoriteResult(null);
                    }
                    break;
                }
                default:
                    break;
            }
        }

    }

    /**
     * Any non-null obj is cast to Favorite, so only the insert task should post to this handler.
     */
    private static class FavoriteInsertHandler extends Handler {
        FavoriteInsertCallback listener;

        public FavoriteInsertHandler(FavoriteInsertCallback listener) {
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    if (listener != null) {
                        if (msg.obj != null) {
                            listener.onFavoriteInserted((Favorite) msg.obj);
                        } else {
                            listener.onFavoriteInserted(null);
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Signals completion only; the update task sends this only when the order was saved.
     */
    private static class UpdateHandler extends Handler {
        UpdateCallback listener;

        public UpdateHandler(UpdateCallback listener) {
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    if (listener != null)
                        listener.onUpdateDone();
                    break;
                }
                default:
                    break;
            }
        }

    }

    private static class DeleteHandler extends Handler {
        DeleteCallback listener;

        public DeleteHandler(DeleteCallback listener) {
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    if (listener != null)
                        listener.onDeleteDone();
                    break;
                }
                default:
                    break;
            }
        }

    }

    /**
     * Calls the callback only when obj is a List; any other obj means the callback is never called
     * for that load.
     */
    private static class FavoriteListHandler extends Handler {
        FavoriteListCallback listener;

        public FavoriteListHandler(FavoriteListCallback listener) {
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    if (listener != null && msg.obj instanceof List)
                        listener.onFavoritesLoaded((List<Favorite>) msg.obj);
                    break;
                }
                default:
                    break;
            }
        }

    }
}
