/*
 * Builds and restarts the cursor loader that searches the timetables content URI by line number.
 * The query text travels to createLoader through the args bundle under a private key.
 */
package com.calrofen.interurbanos.presentation.timetable;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.calrofen.interurbanos.data.database.stops.TimetablesContract;

public class TimetableLoaderHelper {

    private static final String KEY_LOADER_QUERY_STRING = "KEY_LOADER_QUERY_STRING";
    /**
     * Column used both for the LIKE filter and as the sort order.
     */
    private static final String ZNOLINEA = "ZNOLINEA";
    private static final int LINE_SEARCH_LOADER_ID = 0;

    private LoaderManager loaderManager;

    public TimetableLoaderHelper(LoaderManager loaderManager) {
        this.loaderManager = loaderManager;
    }

    public Loader<Cursor> createLoader(Context context, Bundle args) {
        Uri uri = TimetablesContract.Timetables.TIMETABLES_URI;

        String query = null;
        if (args != null) {
            query = args.getString(KEY_LOADER_QUERY_STRING);
        }
        String selection = null;
        String[] selectionArgs = null;
        // A query such as "12" gives the selection "ZNOLINEA LIKE ?" with the argument "%12%",
        // matching any line containing 12. A null query or null args means no selection, so every
        // row comes back sorted by line.
        if (query != null) {
            selection = ZNOLINEA + " LIKE ?";
            selectionArgs = new String[]{"%" + query + "%"};
        }

        return new CursorLoader(context, uri, null, selection, selectionArgs, ZNOLINEA);
    }

    public void load(String query, LoaderManager.LoaderCallbacks<Cursor> callback) {
        // Reusing the single loader id with restartLoader drops the previous search and runs the
        // new query.
        loaderManager.restartLoader(LINE_SEARCH_LOADER_ID, createQueryBundle(query), callback);
    }

    private Bundle createQueryBundle(String query) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LOADER_QUERY_STRING, query);
        return bundle;
    }

}
