/*
 * Runs stop-name searches against the stops content provider through a LoaderManager under a
 * caller-chosen loader id. startSearch puts the query in a Bundle and starts that loader.
 * createSearchLoader turns the Bundle into a CursorLoader doing a substring LIKE match on ZNAME,
 * and onSearchFinished passes the resulting cursor to StopSearchView.showSuggestions. Both ignore
 * other loader ids, so this loader can share a LoaderManager with others.
 */
package com.calrofen.interurbanos.presentation.search;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.calrofen.interurbanos.data.database.stops.StopsContract;

public class SearchLoader {

    private final StopSearchView searchView;
    private final LoaderManager loaderManager;
    private final int loaderId;


    public SearchLoader(StopSearchView searchView, int searchLoaderId, LoaderManager loaderManager) {
        this.loaderId = searchLoaderId;
        this.searchView = searchView;
        this.loaderManager = loaderManager;
    }

    public void startSearch(String query, LoaderManager.LoaderCallbacks<Cursor> searchResultCallbacks) {
        Bundle args = new Bundle();
        args.putString("KEY_LOADER_SEARCH", query);
        Loader<Cursor> loader = loaderManager.getLoader(loaderId);
        // restartLoader makes an existing loader run the new query; initLoader would keep the old
        // one.
        if (loader != null)
            loaderManager.restartLoader(loaderId, args, searchResultCallbacks);
        else
            loaderManager.initLoader(loaderId, args, searchResultCallbacks);
    }

    public Loader<Cursor> createSearchLoader(Context context, int id, Bundle args) {
        if (args != null && id == loaderId) {

            Uri uri = StopsContract.Stops.STOPS_URI;

            String query = args.getString("KEY_LOADER_SEARCH");

            // Z_PK is aliased to _id because CursorAdapter needs an _id column.
            String[] projection = {
                    "Z_PK as _id",
                    "ZNAME",
                    "ZCODSTOP",
                    "ZLATITUDE",
                    "ZLONGITUDE",
                    "ZADDRESS",
                    "ZSTYLE",
                    "ZCODLINES"
            };

            String selection = "ZNAME LIKE ?";
            // Wraps the query in % wildcards, so "park" matches any name containing it; a % or _
            // typed by the user also acts as a wildcard.
            String[] selectionArgs = new String[]{"%" + query + "%"};

            return new CursorLoader(context, uri, projection, selection,
                    selectionArgs, "ZNAME");
        }
        return null;
    }

    public void onSearchFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == loaderId) {
            searchView.showSuggestions(data);
        }
    }
}
