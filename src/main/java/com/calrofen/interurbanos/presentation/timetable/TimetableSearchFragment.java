/*
 * Search screen for timetables built on the autocomplete fragment. Each query change restarts the
 * timetable loader, which calls back into onCreateLoader to build the cursor loader. When results
 * arrive the fragment toggles the empty message, wraps the cursor in a new adapter and opens the
 * chosen timetable through the navigator.
 */
package com.calrofen.interurbanos.presentation.timetable;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.loader.content.Loader;

import com.calrofen.interurbanos.data.model.Timetable;
import com.calrofen.interurbanos.presentation.autocomplete.AutocompleteFragment;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.timetable.adapter.TimetableAdapter;
import com.calrofen.londontimes.R;

public class TimetableSearchFragment extends AutocompleteFragment<Cursor> {

    private TimetableLoaderHelper timetableLoader;

    private TimetableAdapter adapter;

    public static TimetableSearchFragment newInstance() {
        return new TimetableSearchFragment();
    }

    @Override
    public String getTitle() {
        return getString(R.string.app_bar_title_time_tables);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Created here because onQueryChanged and onCreateLoader both use it, and it needs the
        // fragment's loader manager.
        timetableLoader = new TimetableLoaderHelper(getLoaderManager());

        return rootView;
    }

    @Override
    public void onQueryChanged(String newQuery) {
        timetableLoader.load(newQuery, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        return timetableLoader.createLoader(getContext(), args);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The empty-list message shows only when the cursor has no rows.
        if (data.getCount() == 0) {
            emptyListTextView.setVisibility(View.VISIBLE);
        } else {
            emptyListTextView.setVisibility(View.GONE);
        }

        // Each finished load builds a fresh adapter and click listener around the new cursor, not
        // a cursor swap on the old adapter.
        adapter = new TimetableAdapter(getContext(), data);

        adapter.setOnItemClickListener(new TimetableAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Timetable timetable) {
                navigator.showTimetable(timetable);
            }
        });

        setListAdapter(adapter);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Takes the cursor out of the current adapter when the loader resets.
        adapter.swapCursor(null);
    }

    @Override
    public void bindAppBar(View rootView) {
        super.bindAppBar(rootView);
        // Reuses the base autocomplete search field and only changes its hint to ask for a service
        // name.
        EditText searchEditText = rootView.findViewById(R.id.autocompleteEditText);
        searchEditText.setHint(getString(R.string.hint_service_name));
    }

    @Override
    public LineStyle getTransportService() {
        // The search screen is not tied to a single line style, so no style is returned.
        return null;
    }

    @Override
    protected String getScreenName() {
        return "schedules_search";
    }
}
