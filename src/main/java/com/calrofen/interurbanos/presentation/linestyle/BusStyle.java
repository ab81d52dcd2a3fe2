/*
 * Supplies the bus presentation settings: fixed colour, icon, marker, logo and label resources,
 * flags marking it enabled, real-time and with a departure board, and a plain TimeListGrouper.
 * Only the route colour depends on its input. It holds no state, so LineStyleRegistry shares one
 * instance, returns it for id 5 and puts it first in getAllStyles.
 */
package com.calrofen.interurbanos.presentation.linestyle;

import com.calrofen.londontimes.R;

public class BusStyle implements LineStyle {

    @Override
    public int getRouteColor(String route) {
        // Routes starting with an upper-case "N" get the black colour and all others the red bus
        // colour, so "N29" gives line_black while "29" and "n29" give red. A null route throws
        // NullPointerException.
        return route.startsWith("N") ? R.color.line_black : R.color.line_indicator_red_bus;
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
        return R.drawable.ic_bus;
    }

    @Override
    public boolean isCompact() {
        return false;
    }

    @Override
    public boolean isRealTime() {
        return true;
    }

    @Override
    public int getLineColor() {
        return R.color.line_indicator_red_bus;
    }

    @Override
    public int getAccentColor() {
        return R.color.line_indicator_red_bus;
    }

    @Override
    public String getCode() {
        return "BUS";
    }

    @Override
    public int getTitle() {
        return R.string.label_bus;
    }

    @Override
    public int getMarkerRes() {
        return R.drawable.marker_bus;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public int getSortOrder() {
        // Sort order 5 equals the id that LineStyleRegistry.getStyle maps to this style.
        return 5;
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
        return R.color.line_indicator_red_bus_dark;
    }

    @Override
    public String getDisplayName() {
        return "Bus";
    }

    @Override
    public int getProviderLabel() {
        return R.string.label_provider_tfl;
    }

    @Override
    public int getNameRes() {
        return R.string.label_bus;
    }

    @Override
    public int getLogoRes() {
        return R.drawable.logo_bus;
    }
}
