/*
 * Gives the content URI for timetable rows, which StopsProvider matches as code 1 and serves from
 * the ZHORARIO table.
 */
package com.calrofen.interurbanos.data.database.stops;

import android.net.Uri;

import com.calrofen.interurbanos.data.database.stops.schema.StopSchema;

public class TimetablesContract {
    /**
     * This is a private copy of the authority, so it has to be kept equal to the one in
     * StopsContract and StopsProvider.
     */
    private static final Uri BASE_URI = Uri.parse("content://com.calrofen.londontimes.provider");
    public static class Timetables implements StopSchema {


        public static final Uri TIMETABLES_URI =
                BASE_URI.buildUpon().appendPath("timetables").build();


    }
}
