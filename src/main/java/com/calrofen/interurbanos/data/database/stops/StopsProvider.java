/*
 * Serves the stops SQLite database as a query-only content provider. onCreate opens the helper and
 * registers URI paths with numeric codes in a static UriMatcher. query turns the matched code into
 * a table, or a join, and an optional GROUP BY through buildQuery, then runs it on the readable
 * database. insert, update and delete always throw, so the data cannot be changed through this
 * provider.
 */
package com.calrofen.interurbanos.data.database.stops;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class StopsProvider extends ContentProvider {

    private class QueryArgs {


        public int match;
        public String table;
        public String selection;
        public String[] selectionArgs;
        public String groupBy;
    }

    private StopsDatabaseHelper dbHelper;

    /**
     * Static, so every provider instance shares it. Each onCreate adds the same paths again.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {

        dbHelper = new StopsDatabaseHelper(getContext());
        // Each code registered here must have a matching branch in buildQuery; a path with no
        // branch there is rejected with an exception.
        uriMatcher.addURI("com.calrofen.londontimes.provider", "stops", 0);
        uriMatcher.addURI("com.calrofen.londontimes.provider", "stops.groupbyname", 3);
        uriMatcher.addURI("com.calrofen.londontimes.provider", "timetables", 1);
        uriMatcher.addURI("com.calrofen.londontimes.provider", "services", 4);
        uriMatcher.addURI("com.calrofen.londontimes.provider", "tract", 6);
        return true;

    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        QueryArgs args = buildQuery(uri, selection, selectionArgs);
        if (args.table == null) {
            throw new IllegalArgumentException("Unknown table for uri: " + uri);
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(args.table, projection, args.selection, args.selectionArgs, args.groupBy, null, sortOrder);
        // Registers the returned cursor for change notifications on the requested URI, so
        // observers of that URI are told to reload.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Cannot update into this database");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Cannot delete from this database");
    }



    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new IllegalStateException("Cannot insert into this database");
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }


    private QueryArgs buildQuery(Uri uri, String selection, String[] selectionArgs) {
        QueryArgs args = new QueryArgs();
        final int match = uriMatcher.match(uri);
        args.match = match;
        args.selection = selection;
        args.selectionArgs = selectionArgs;
        if (match == 0) {
            args.table = "ZSTOP";
        } else if (match == 1) {
            args.table = "ZHORARIO";
        } else if (match == 3) {
            args.table = "ZSTOP";
        } else if (match == 4) {
            args.table = "ZSERVICE";
        } else if (match == 6) {

            // Joins stops to services through ZTRACT, giving "ZSTOP INNER JOIN ZTRACT ON
            // ZSTOP.Z_PK=ZTRACT.ZSTOPID INNER JOIN ZSERVICE ON ZTRACT.ZSERVICEID=ZSERVICE.Z_PK".
            args.table = "ZSTOP" + " INNER JOIN " +
                    "ZTRACT" + " ON " + qualifiedColumn("ZSTOP", "Z_PK") + "=" +
                    qualifiedColumn("ZTRACT", "ZSTOPID") + " INNER JOIN " +
                    "ZSERVICE" + " ON " + qualifiedColumn("ZTRACT", "ZSERVICEID") + "=" +
                    qualifiedColumn("ZSERVICE", "Z_PK");
        } else {
            throw new IllegalArgumentException("Uri " + uri.toString() + " not found");
        }
        // Code 3 reads the same ZSTOP table as code 0 but collapses it to one row per name and
        // style pair.
        if (match == 3) {
            args.groupBy = "ZNAME,ZSTYLE";
        }
        return args;
    }

    private String qualifiedColumn(String tableName, String columnName) {
        return tableName + "." + columnName;
    }

}
