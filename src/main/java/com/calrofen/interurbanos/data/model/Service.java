/*
 * Describes a transport service: numeric and text ids, a name, a style, origin and destination,
 * and a schedule code. It builds display text from the two endpoints.
 */
package com.calrofen.interurbanos.data.model;

import android.text.TextUtils;

public class Service {

    private int serviceId;
    private String name;
    private String origin, destination;
    private int style;
    private String scheduleCode;
    private String serviceIdf;

    /**
     * The argument order puts style and serviceIdf before origin and destination. Origin,
     * destination, serviceIdf and scheduleCode are all Strings, so passing them in the wrong order
     * still compiles and mixes up the fields.
     */
    public Service(int serviceId, String name, int style, String serviceIdf, String origin, String destination, String scheduleCode) {
        this.serviceId = serviceId;
        this.name = name;
        this.style = style;
        this.serviceIdf = serviceIdf;
        this.origin = origin;
        this.destination = destination;
        this.scheduleCode = scheduleCode;
    }

    public String getDestination() {
        return destination;
    }

    /**
     * Direction 1 yields the destination and direction 2 yields the origin, as in a return trip.
     * Any other value yields null. For example, with origin A and destination B, direction 2
     * returns A.
     */
    public String getDestinationTextByDirection(int direction) {
        if (direction == 1) {
            return destination;
        } else if (direction == 2) {
            return origin;
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceIdf() {
        return serviceIdf;
    }

    /**
     * TextUtils.isEmpty treats both null and empty text as absent. Origin A and destination B give
     * "A-B". Only A gives "A", only B gives "B", and neither gives null.
     */
    public String getServiceText() {
        if (!TextUtils.isEmpty(origin) && !TextUtils.isEmpty(destination)) {
            return origin + '-' + destination;
        } else if (!TextUtils.isEmpty(origin)) {
            return origin;
        } else if (!TextUtils.isEmpty(destination)) {
            return destination;
        }
        return null;
    }

    public int getStyle() {
        return style;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceIdf(String serviceIdf) {
        this.serviceIdf = serviceIdf;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
