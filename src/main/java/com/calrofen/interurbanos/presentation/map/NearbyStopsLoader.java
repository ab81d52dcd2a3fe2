/*
 * Queries the stops content provider for stops inside the visible map region and hands them to the
 * map fragment. loadStopsInRegion packs the region corners into a Bundle and starts loader 0 with
 * the caller's callbacks. createStopsLoader and onStopsLoaded match onCreateLoader and
 * onLoadFinished for those callbacks to delegate to: the first builds a CursorLoader with a
 * latitude/longitude bounds filter, the second turns the cursor into Stop objects and passes them
 * to MapFragment.updateStops. Loader id 0 is fixed throughout, so this class claims that id in the
 * given LoaderManager.
 */
package com.calrofen.interurbanos.presentation.map;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.calrofen.interurbanos.data.database.stops.StopsContract;
import com.calrofen.interurbanos.data.database.stops.StopsDao;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.presentation.mapview.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public class NearbyStopsLoader {

    private LoaderManager loaderManager;
    private MapFragment view;

    public NearbyStopsLoader(MapFragment view, LoaderManager loaderManager) {
        this.view = view;
        this.loaderManager = loaderManager;
    }

    public void loadStopsInRegion(VisibleRegion bounds, LoaderManager.LoaderCallbacks<Cursor> callbacks) {
        Bundle args = boundsToBundle(bounds);
        Loader loader = loaderManager.getLoader(0);
        // restartLoader replaces an existing loader so the new bounds are queried; initLoader
        // would keep an existing loader with its old arguments.
        if (loader != null)
            loaderManager.restartLoader(0, args, callbacks);
        else
            loaderManager.initLoader(0, args, callbacks);
    }

    public List<Stop> readStops(Cursor cursor) {
        List<Stop> result = new ArrayList<Stop>();
        // moveToFirst returns false on an empty cursor, so an empty list comes back without
        // reading any row.
        if (cursor.moveToFirst()) {
            do {
                result.add(StopsDao.fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        return result;
    }

    public Loader<Cursor> createStopsLoader(Context context, int id, Bundle args) {
        // Returns null for a null Bundle or for any id other than 0.
        if (args != null) {
            if (id == 0) {

                Uri uri = StopsContract.Stops.STOPS_URI;

                double swLat = args.getDouble(KEY_LOADER_SW_LAT);
                double swLong = args.getDouble(KEY_LOADER_SW_LONG);
                double neLat = args.getDouble(KEY_LOADER_NE_LAT);
                double neLong = args.getDouble(KEY_LOADER_NE_LONG);

                // The four arguments follow the placeholder order in buildBoundsQuery: south
                // latitude, north latitude, west longitude, east longitude.
                String where = buildBoundsQuery(swLong, neLong);
                String[] selectArgs = {
                        String.valueOf(swLat), String.valueOf(neLat), String.valueOf(swLong), String.valueOf(neLong)
                };
                // A null projection selects all columns; rows are sorted by ZNAME.
                return new CursorLoader(context, uri, null, where, selectArgs, "ZNAME");
            }
        }
        return null;
    }

    public void onStopsLoaded(Loader<Cursor> loader, Cursor c) {
        if (loader.getId() == 0) {
            List<Stop> stops = readStops(c);
            view.updateStops(stops);
        }
    }

    private String buildBoundsQuery(double westLongitude, double eastLongitude) {
        String query = "";
        query += "(? <= ZLATITUDE AND ZLATITUDE<= ?)";
        query += " AND ";
        query += "(";
        // With west -3.8 and east -3.6 both longitude bounds must hold; with west 170 and east
        // -170 the region crosses the antimeridian, so the OR form matches longitudes of at least
        // 170 or at most -170.
        if (westLongitude <= eastLongitude) {
            query += "? <= ZLONGITUDE AND ZLONGITUDE <= ?";
        } else
            // the region wraps around the antimeridian
            query += "? <= ZLONGITUDE OR ZLONGITUDE <= ?";
        query += ")";
        return query;
    }

    private final static String KEY_LOADER_SW_LAT = "KEY_LOADER_SW_LAT";
    private final static String KEY_LOADER_SW_LONG = "KEY_LOADER_SW_LONG";
    private final static String KEY_LOADER_NE_LAT = "KEY_LOADER_NE_LAT";
    private final static String KEY_LOADER_NE_LONG = "KEY_LOADER_NE_LONG";

    /**
     * Stores the southwest and northeast corners under the keys that createStopsLoader reads back.
     */
    private Bundle boundsToBundle(VisibleRegion visibleRegion) {
        Bundle result = new Bundle();
        result.putDouble(KEY_LOADER_SW_LAT, visibleRegion.getSouthwest().getLatitude());
        result.putDouble(KEY_LOADER_SW_LONG, visibleRegion.getSouthwest().getLongitude());
        result.putDouble(KEY_LOADER_NE_LAT, visibleRegion.getNortheast().getLatitude());
        result.putDouble(KEY_LOADER_NE_LONG, visibleRegion.getNortheast().getLongitude());
        return result;
    }
}
