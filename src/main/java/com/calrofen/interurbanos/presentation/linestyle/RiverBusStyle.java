/*
 * Supplies the river bus presentation settings: per-route colours for named river services, the
 * generic primary colour for the line, accent and dark colours, and the river bus icon, marker and
 * logo. Its flags mark it enabled and with a departure board but not real-time. It holds no state,
 * and LineStyleRegistry shares one instance for id 4.
 */
package com.calrofen.interurbanos.presentation.linestyle;

import com.calrofen.londontimes.R;

public class RiverBusStyle implements LineStyle {

    @Override
    public int getRouteColor(String route) {
        // Route names must match exactly, case included. "RB1" gets its own colour, while "rb1" or
        // "RB3" get the general river services colour. A null route throws NullPointerException,
        // because a switch on a String calls hashCode.
        switch (route) {
            case "RB1": return R.color.line_london_river_line_RB1;
            case "RB1X": return R.color.line_london_river_line_RB1X;
            case "RB2": return R.color.line_london_river_line_RB2;
            case "RB4": return R.color.line_london_river_line_RB4;
            case "RB5": return R.color.line_london_river_line_RB5;
            case "RB6": return R.color.line_london_river_line_RB6;
            case "Woolwich Ferry": return R.color.line_london_river_line_woolwich_ferry;
            default: return R.color.line_london_river_services;
        }
    }

    @Override
    public TimeListGrouper createGrouper() {
        return new TimeListGrouper();
    }

    @Override
    public String formatLabel(String label) {
        return label;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_river_bus;
    }

    @Override
    public boolean isCompact() {
        return false;
    }

    @Override
    public boolean isRealTime() {
        return false;
    }

    @Override
    public int getLineColor() {
        // Line, accent and dark colours all use colorPrimary, so only getRouteColor gives this
        // style colours of its own.
        return R.color.colorPrimary;
    }

    @Override
    public int getAccentColor() {
        return R.color.colorPrimary;
    }

    @Override
    public String getCode() {
        return "RIVER_BUS";
    }

    @Override
    public int getTitle() {
        return R.string.label_river_bus;
    }

    @Override
    public int getMarkerRes() {
        return R.drawable.marker_river_bus;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public int getSortOrder() {
        // Sort order 4 equals the id that LineStyleRegistry.getStyle maps to this style.
        return 4;
    }

    @Override
    public boolean isFavouriteOnly() {
        return false;
    }

    @Override
    public boolean hasDepartureBoard() {
        return true;
    }

    @Override
    public int getDarkColor() {
        return R.color.colorPrimary;
    }

    @Override
    public String getDisplayName() {
        return "River Bus";
    }

    @Override
    public int getProviderLabel() {
        return R.string.label_provider_tfl;
    }

    @Override
    public int getNameRes() {
        return R.string.label_river_bus;
    }

    @Override
    public int getLogoRes() {
        return R.drawable.logo_river_bus;
    }
}
