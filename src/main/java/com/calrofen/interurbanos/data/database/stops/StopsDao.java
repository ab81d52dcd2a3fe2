/*
 * Looks up a single stop through the ContentResolver by stop code and one or more styles, and maps
 * the matching cursor row into a Stop. buildSelection and buildSelectionArgs produce a placeholder
 * WHERE clause and its arguments in matching order. findStop runs the query against the stops URI
 * and closes the cursor afterwards.
 */
package com.calrofen.interurbanos.data.database.stops;

import android.content.ContentResolver;
import android.database.Cursor;

import com.calrofen.interurbanos.data.model.Stop;

public class StopsDao {

    private final ContentResolver resolver;


    public StopsDao(ContentResolver resolver) {

        this.resolver = resolver;

    }

    /**
     * Adds one ZSTYLE placeholder per style, ORed inside parentheses. For example, styles {1, 2}
     * give "ZCODSTOP=? AND (ZSTYLE=? OR ZSTYLE=?)".
     */
    private String buildSelection(String stopCode, int... styles) {
        StringBuilder builder = new StringBuilder();
        builder.append("ZCODSTOP=?");
        builder.append(" AND ");
        builder.append("(");
        builder.append("ZSTYLE=?");
        for (int i = 1; i < styles.length; i++) {
            builder.append(" OR ");
            builder.append("ZSTYLE=?");
        }
        builder.append(")");

        return builder.toString();
    }

    /**
     * The argument order follows the placeholders: the stop code first, then each style as a
     * string. For code "X" and styles {1, 2} the result is {"X", "1", "2"}.
     */
    private String[] buildSelectionArgs(String stopCode, int... styles) {
        String[] selectionArgs = new String[styles.length + 1];
        selectionArgs[0] = stopCode;

        for (int i = 0; i < styles.length; i++) {
            selectionArgs[i + 1] = String.valueOf(styles[i]);
        }
        return selectionArgs;
    }

    public Stop findStop(String stopCode, int... styles) {
        String selection = buildSelection(stopCode, styles);
        String[] selectionArgs = buildSelectionArgs(stopCode, styles);
        Cursor cursor = null;
        Stop resultStop = null;
        try {
            cursor = resolver.query(StopsContract.Stops.STOPS_URI, null,
                    selection, selectionArgs, null);
            // Only the first matching row is used. With no rows, or a null cursor, the result is
            // null.
            if (cursor != null && cursor.moveToFirst()) {
                resultStop = fromCursor(cursor);
            }
        } finally {
            // The finally block closes the cursor even when the query or the mapping throws.
            if (cursor != null && (!cursor.isClosed())) {
                cursor.close();
            }
        }

        return resultStop;
    }


    /**
     * The cursor must already be on a row and must include these columns. findStop passes a null
     * projection, so all ZSTOP columns are present.
     */
    public static Stop fromCursor(Cursor cursor) {
        String name = cursor.getString(cursor.getColumnIndex("ZNAME"));
        String lines = cursor.getString(cursor.getColumnIndex("ZCODLINES"));
        String lat = cursor.getString(cursor.getColumnIndex("ZLATITUDE"));
        String lon = cursor.getString(cursor.getColumnIndex("ZLONGITUDE"));
        String code = cursor.getString(cursor.getColumnIndex("ZCODSTOP"));
        int style = cursor.getInt(cursor.getColumnIndex("ZSTYLE"));


        return new Stop(name, lines, lat, lon, code, style);
    }
}
