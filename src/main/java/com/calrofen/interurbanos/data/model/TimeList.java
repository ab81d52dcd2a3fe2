/*
 * Holds a stop-times reply read by Gson: an error code, the stop and its list of bus times.
 */
package com.calrofen.interurbanos.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeList {

    /**
     * An int, so the value is 0 when the key is absent.
     */
    @SerializedName("error")
    int error;
    /**
     * Gson fills the stop from the key busStop by its field names, not through the stop's
     * constructors.
     */
    @SerializedName("busStop")
    Stop stop;
    @SerializedName("times")
    List<BusTime> times;

    public int getError() {
        return error;
    }

    public Stop getStop() {
        return stop;
    }

    public List<BusTime> getTimes() {
        return times;
    }
}
