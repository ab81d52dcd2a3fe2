/*
 * Represents one stop on a service path: a direction, a position order, the stop code, the stop
 * name and the lines that serve it.
 */
package com.calrofen.interurbanos.data.model;

public class Tract {

    private int direction;
    /**
     * The position of this stop within its direction; nothing here checks the range or uniqueness
     * of the value.
     */
    private int order;
    private String codStop;
    private String stopName;
    private String lines;

    /**
     * The arguments come as direction, order, codStop, stopName, lines. The last three are all
     * Strings, so swapping them still compiles.
     */
    public Tract(int direction, int order, String codStop, String stopName, String lines) {
        this.direction = direction;
        this.order = order;
        this.codStop = codStop;
        this.stopName = stopName;
        this.lines = lines;
    }

    public String getCodStop() {
        return codStop;
    }

    public int getDirection() {
        return direction;
    }

    public String getLines() {
        return lines;
    }

    public int getOrder() {
        return order;
    }

    public String getStopName() {
        return stopName;
    }

    /**
     * Every field has a setter, so an instance can be changed freely after construction.
     */
    public void setCodStop(String codStop) {
        this.codStop = codStop;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setLines(String lines) {
        this.lines = lines;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }
}
