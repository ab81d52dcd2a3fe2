/*
 * Connects a menu SearchView to stop searches and reports the stop the user picks. Submitting a
 * query starts a search through this object's SearchLoader, with this object as the loader
 * callbacks, which delegate back to SearchLoader; it then calls showSuggestions with the cursor.
 * showSuggestions installs a StopSuggestionAdapter over that cursor and a listener that collapses
 * the menu item and passes the Stop at the chosen row to StopSelectedListener. Typing without
 * submitting starts no search.
 */
package com.calrofen.interurbanos.presentation.search;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.calrofen.interurbanos.data.database.stops.StopsDao;
import com.calrofen.interurbanos.data.model.Stop;

public class StopSearchView implements LoaderManager.LoaderCallbacks<Cursor> {

    private final SearchView searchView;
    private final SearchLoader searchLoader;
    private final MenuItem menuItem;
    private final StopSelectedListener listener;


    public StopSearchView(int searchLoaderId, MenuItem item, LoaderManager loaderManager, StopSelectedListener listener) {
        // The menu item's action view must be a SearchView, or this cast throws.
        this.searchView = (SearchView) MenuItemCompat.getActionView(item);
        this.menuItem = item;
        this.listener = listener;

        this.searchLoader = new SearchLoader(this, searchLoaderId, loaderManager);
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // Any exception while starting the search is printed and swallowed; returning
                    // true marks the submit as handled.
                    searchLoader.startSearch(query, StopSearchView.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return true;
            }
        });
    }

    public void showSuggestions(final Cursor cursor) {
        // An empty result returns early and leaves the previous adapter and listener in place.
        if (!cursor.moveToFirst()) {
            return;
        }
        final StopSuggestionAdapter adapter = new StopSuggestionAdapter(searchView.getContext(), cursor);
        searchView.setSuggestionsAdapter(adapter);
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                menuItem.collapseActionView();
                // The listener reads from the same cursor the adapter shows, so the suggestion
                // position indexes its rows directly.
                cursor.moveToPosition(position);

                listener.onStopSelected(StopsDao.fromCursor(cursor));
                return true;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                menuItem.collapseActionView();
                cursor.moveToPosition(position);

                listener.onStopSelected(StopsDao.fromCursor(cursor));
                return true;
            }
        });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return searchLoader.createSearchLoader(searchView.getContext(), id, args);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        searchLoader.onSearchFinished(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public interface StopSelectedListener {
        void onStopSelected(Stop stopSelected);
    }
}
