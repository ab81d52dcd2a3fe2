/*
 * Converts the current cursor row into a Timetable by reading the line code, line name and style
 * columns by name. The cursor must already be on a row that has those columns.
 */
package com.calrofen.interurbanos.data.database.stops;

import android.database.Cursor;

import com.calrofen.interurbanos.data.model.Timetable;

public class TimetableMapper {
    public static Timetable fromCursor(Cursor cursor) {
        String lineCode = cursor.getString(cursor.getColumnIndex("ZCOLINEA"));
        String lineName = cursor.getString(cursor.getColumnIndex("ZNOLINEA"));
        int style = cursor.getInt(cursor.getColumnIndex("ZSTYLE"));


        return new Timetable(lineCode, lineName, style);

    }
}
