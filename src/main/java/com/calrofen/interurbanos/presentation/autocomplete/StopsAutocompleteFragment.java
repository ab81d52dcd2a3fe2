/*
 * Stop search for one or more transport services. The service ids passed to newInstance decide
 * which stops a CursorLoader reads from the stops content provider, and the first id picks the
 * screen's style, title and theme. Each query change restarts loader 0 with the typed text, which
 * becomes a name filter combined with the service filter. Results are sorted by name, and tapping
 * a stop opens its timetable through the navigator. onCreate must find arguments, because later
 * methods use serviceIds and service directly.
 */
package com.calrofen.interurbanos.presentation.autocomplete;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.calrofen.interurbanos.analytics.Analytics;
import com.calrofen.interurbanos.analytics.AnalyticsEvent;
import com.calrofen.interurbanos.analytics.event.TimeListAccessEvent;
import com.calrofen.interurbanos.error.ErrorReporter;
import com.calrofen.interurbanos.data.database.stops.StopsContract;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.presentation.autocomplete.stops.StopsAdapter;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleProvider;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleRegistry;
import com.calrofen.interurbanos.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class StopsAutocompleteFragment extends AutocompleteFragment<Cursor> {
    private StopsAdapter adapter;

    private LineStyleProvider serviceProvider;
    private LineStyle service;
    private List<Integer> serviceIds;

    /**
     * Builds an OR list of style matches. For ids [3, 7], i=0 adds " ZSTYLE = 3" and " OR", then
     * i=1 adds " ZSTYLE = 7", giving "( ZSTYLE = 3 OR ZSTYLE = 7)".
     */
    private String buildServiceFilter() {
        String filter = "(";
        for (int i = 0; i < serviceIds.size(); i++) {
            filter += " ZSTYLE = " + serviceIds.get(i);
            if (i < serviceIds.size() - 1) {
                filter += " OR";
            }
        }
        filter += ")";

        return filter;
    }

    @Override
    public LineStyle getTransportService() {
        return service;
    }

    @Override
    public String getTitle() {
        return getString(service.getTitle());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The first id sets the style used for the title, theme and error reports; the other
            // ids only widen the stop filter.
            serviceIds = getArguments().getIntegerArrayList(KEY_ARGUMENT_SERVICE_IDS);
            serviceProvider = new LineStyleRegistry();
            service = serviceProvider.getStyle(serviceIds.get(0));
            ErrorReporter.reportKeyValue("StopsAutocomplete", "Open for " + getString(service.getTitle()));
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing the field triggers onQueryChanged(""). The empty query becomes the pattern
        // "%%", so the list goes back to all stops of the services.
        searchEditText.setText("");
    }

    private Bundle createQueryArgs(String query) {
        Bundle args = new Bundle();
        args.putString(KEY_LOADER_QUERY_STRING, query);

        return args;
    }

    public static final String KEY_ARGUMENT_SERVICE_IDS = "KEY_ARGUMENT_SERVICE_IDS";
    private static final String KEY_LOADER_QUERY_STRING = "KEY_LOADER_QUERY_STRING";

    public StopsAutocompleteFragment() {

    }

    public static StopsAutocompleteFragment newInstance(ArrayList<Integer> serviceIds) {
        Bundle args = new Bundle();
        args.putIntegerArrayList(KEY_ARGUMENT_SERVICE_IDS, serviceIds);


        StopsAutocompleteFragment fragment = new StopsAutocompleteFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected String getScreenName() {
        return "stop_list";
    }



    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        Uri uri = StopsContract.Stops.STOPS_URI;

        boolean onlyFavsFilter = false;
        // With ids [3, 7] where only service 7 is favourites-only, the flag ends up true and stops
        // come from the grouped-by-name URI.
        if (!serviceIds.isEmpty()) {
            for (int serviceId : serviceIds) {

                //The filter is set as soon as any of the services has only favourites
                onlyFavsFilter = serviceProvider.getStyle(serviceId).isFavouriteOnly() || onlyFavsFilter;
            }
        }

        if (onlyFavsFilter) {
            uri = StopsContract.Stops.STOPS_GROUP_BY_NAME_URI;
        }


        String selection = null;
        String[] selectionArgs = null;

        String queryString = null;
        // The first load gets savedInstanceState from initLoader, which may be null or lack the
        // query key; in that case only the service filter applies.
        if (args != null) {
            queryString = args.getString(KEY_LOADER_QUERY_STRING);
        }

        if (queryString != null) {
            selection = "ZNAME LIKE ? AND " + buildServiceFilter();
            // The text is passed as a bound argument wrapped in %, so "vic" becomes "%vic%" and
            // matches any name containing it.
            selectionArgs = new String[]{"%" + queryString +"%"};
        } else {
            selection = buildServiceFilter();
        }


        // A null projection requests all columns, and rows are sorted by ZNAME.
        return new CursorLoader(getActivity(), uri, null, selection, selectionArgs, "ZNAME");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The empty-list label shows only when the query matched no stops.
        if (data.getCount() == 0) {
            emptyListTextView.setVisibility(View.VISIBLE);
        } else {
            emptyListTextView.setVisibility(View.GONE);
        }

        // Each finished load builds a new adapter around the cursor and replaces the list's
        // adapter.
        adapter = new StopsAdapter(getContext(), data);

        adapter.setOnStopSelectedListener(new StopsAdapter.OnStopClickListener() {
            @Override
            public void onStopSelected(Stop stop) {
                ErrorReporter.reportKeyValue("StopsAutocomplete", "Open timelist transport: " + getString(service.getTitle()) + " code: " + stop.getCode());
                KeyboardUtils.hideKeyboard(getContext(), searchEditText);
                Analytics.logEvent(new TimeListAccessEvent(AnalyticsEvent.EventOrigin.stop_search, stop.getCode()));
                // Opens the timetable for the tapped stop's own style only, not for every service
                // on this screen.
                navigator.openStopTimetable(stop.getCode(), new int[]{stop.getStyle()});
            }
        });

        setListAdapter(adapter);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The loader is dropping its cursor, so the adapter must stop using it.
        adapter.swapCursor(null);
    }

    @Override
    public void onQueryChanged(String query) {
        // restartLoader discards the current query and calls onCreateLoader again with the new
        // text.
        getLoaderManager().restartLoader(0, createQueryArgs(query), this);
    }


}
