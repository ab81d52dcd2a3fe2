/*
 * Holds a saved favorite: an id, a code, a display code, a name and an integer style.
 */
package com.calrofen.interurbanos.data.model;

public class Favorite {

    private String code;
    private String displayCode;
    private String name;
    private int style;
    private long id;

    /**
     * The code and the display code are separate values, and neither is derived from the other
     * here.
     */
    public Favorite(long id, String code, String displayCode, String name, int style) {
        this.id = id;
        this.code = code;
        this.displayCode = displayCode;
        this.name = name;
        this.style = style;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayCode() {
        return displayCode;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStyle() {
        return style;
    }

    /**
     * The id is the only field with a setter, so an id can be assigned after construction while
     * the other values stay fixed.
     */
    public void setId(long id) {
        this.id = id;
    }
}
