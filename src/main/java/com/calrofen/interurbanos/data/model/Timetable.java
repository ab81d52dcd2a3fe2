/*
 * Holds a timetable entry: a service code, a service name, a style and a line-style direction.
 */
package com.calrofen.interurbanos.data.model;

import com.calrofen.interurbanos.presentation.linestyle.LineStyle;

public class Timetable {

    private String serviceCode, serviceName;
    private int style;
    /**
     * The constructor does not set this field, so it stays null until setDirection is called.
     * Callers of getDirection must handle null.
     */
    private LineStyle.Direction direction;

    /**
     * This constructor takes the code, name and style; the direction is supplied separately.
     */
    public Timetable(String serviceCode, String serviceName, int style) {
        this.serviceCode = serviceCode;
        this.serviceName = serviceName;
        this.style = style;
    }

    public LineStyle.Direction getDirection() {
        return direction;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getStyle() {
        return style;
    }

    public void setDirection(LineStyle.Direction direction) {
        this.direction = direction;
    }
}
