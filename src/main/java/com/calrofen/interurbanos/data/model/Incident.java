/*
 * Describes one incident with public timestamp and text fields. Getters exist only for its title
 * and description.
 */
package com.calrofen.interurbanos.data.model;

public class Incident {

    /**
     * Plain long values, so an absent timestamp reads as 0.
     */
    public long createdAt;
    public long endAt;
    public String description;
    public String transport;
    public long startAt;
    public String title;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

}
