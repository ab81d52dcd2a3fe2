/*
 * Bundles three int values for an info entry: an icon id, a name and a description.
 */
package com.calrofen.interurbanos.data.model;

public class InfoProvider {

    /**
     * The fields are final and set only in the constructor, so an instance never changes.
     */
    private final int iconId;
    /**
     * The name and the description are stored as int, not as text.
     */
    private final int name;
    private final int description;

    public InfoProvider(int iconId, int name, int description) {
        this.iconId = iconId;
        this.name = name;
        this.description = description;
    }

    public int getDescription() {
        return description;
    }

    public int getIconId() {
        return iconId;
    }

    public int getName() {
        return name;
    }
}
