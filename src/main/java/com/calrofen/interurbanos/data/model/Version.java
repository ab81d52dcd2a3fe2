/*
 * Holds version thresholds for a city and platform, read by Gson.
 */
package com.calrofen.interurbanos.data.model;

import com.google.gson.annotations.SerializedName;

public class Version {

    String city;
    /**
     * Gson fills this field from the JSON key min_version.
     */
    @SerializedName("min_version")
    int minVersion;
    /**
     * Gson fills this field from target_version, and the value is 0 when the key is absent.
     */
    @SerializedName("target_version")
    int targetVersion;
    String platform;

    public String getCity() {
        return city;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public int getTargetVersion() {
        return targetVersion;
    }
}
