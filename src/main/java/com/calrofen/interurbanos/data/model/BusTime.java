/*
 * Carries one departure entry read from data: an integer type plus service, destination, platform
 * and time as text. It exposes read-only getters.
 */
package com.calrofen.interurbanos.data.model;

public class BusTime {

    int type;
    String service;
    String destination;
    String platform;
    /**
     * Time is held as raw text; nothing here parses or checks its format.
     */
    String time;

    public String getDestination() {
        return destination;
    }

    public String getPlatform() {
        return platform;
    }

    public String getService() {
        return service;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
