/*
 * Reads a stop's report tally, with the stop code and city, from data.
 */
package com.calrofen.interurbanos.data.model;

import com.google.gson.annotations.SerializedName;

public class ReportCount {

    String codStop, city;

    /**
     * Gson fills this field from the JSON key value.
     */
    @SerializedName("value")
    int reportCount;

    public int getReportCount() {
        return reportCount;
    }
}
