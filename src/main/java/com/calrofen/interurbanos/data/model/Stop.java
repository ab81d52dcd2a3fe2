/*
 * Holds a stop's name, lines, coordinates, code and style, and converts a stop to and from an
 * org.json object. The JSON constructor reads the same six keys that toJSONObject writes, so a
 * fully set stop survives a round trip.
 */
package com.calrofen.interurbanos.data.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Stop {

    private String code;
    /**
     * Coordinates are kept as strings, exactly as they were given or read.
     */
    private String latitude;
    private String longitude;
    private String name;
    private String lines;
    private int style;

    /**
     * The argument order is name, lines, latitude, longitude, code, style. That differs from the
     * field order, and the first five arguments are all Strings, so a wrong order still compiles.
     */
    public Stop(String name, String lines, String latitude, String longitude, String code, int style) {
        this.name = name;
        this.lines = lines;
        this.latitude = latitude;
        this.longitude = longitude;
        this.code = code;
        this.style = style;
    }

    public String getCode() {
        return code;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLines() {
        return lines;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public int getStyle() {
        return style;
    }

    /**
     * org.json leaves out a key whose value is null. A stop with a null field therefore cannot be
     * read back by the JSON constructor, which throws JSONException on that missing key.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("lines", lines);
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        json.put("code", code);
        json.put("style", style);
        return json;
    }

    /**
     * Every key is required. A missing key, or a style value that is not a number, throws
     * JSONException.
     */
    public Stop(JSONObject json) throws JSONException {
        this.name = json.getString("name");
        this.lines = json.getString("lines");
        this.latitude = json.getString("latitude");
        this.longitude = json.getString("longitude");
        this.code = json.getString("code");
        this.style = json.getInt("style");
    }
}
