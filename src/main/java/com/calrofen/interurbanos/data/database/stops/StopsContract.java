/*
 * Gives the content URIs that StopsDao queries for stop rows, built from the provider authority
 * that StopsProvider matches.
 */
package com.calrofen.interurbanos.data.database.stops;

import android.net.Uri;

import com.calrofen.interurbanos.data.database.stops.schema.StopSchema;

public class StopsContract {


    /**
     * Package-private, and its authority has to equal the one StopsProvider registers, or queries
     * on these URIs find no provider match.
     */
    static final Uri BASE_URI = Uri.parse("content://com.calrofen.londontimes.provider");

    
    public static class Stops implements StopSchema {

        public static final Uri STOPS_URI =
                BASE_URI.buildUpon().appendPath("stops").build();
        /**
         * The provider matches this path as code 3, which queries ZSTOP grouped by ZNAME and
         * ZSTYLE.
         */
        public static final Uri STOPS_GROUP_BY_NAME_URI =
                BASE_URI.buildUpon().appendPath("stops.groupbyname").build();
    }


}
