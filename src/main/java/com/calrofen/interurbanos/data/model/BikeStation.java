/*
 * Holds a bike station read through Gson: an integer id, a name and the nested station info
 * object.
 */
package com.calrofen.interurbanos.data.model;

import com.google.gson.annotations.SerializedName;

public class BikeStation {

    int id;
    /**
     * Gson fills this field from the JSON key properties instead of its Java name.
     */
    @SerializedName("properties")
    BikeStationInfo bikeStationInfo;
    String name;

    public BikeStationInfo getBikeStationInfo() {
        return bikeStationInfo;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
