/*
 * Supplies the TfL Rail presentation settings: dark blue for every route and for the line and
 * accent colours, a darker variant for the dark colour, the rail icon, and the TfL Rail marker and
 * logo. Its flags mark it enabled but without a departure board and not real-time. It holds no
 * state, and LineStyleRegistry shares one instance for id 2.
 */
package com.calrofen.interurbanos.presentation.linestyle;

import com.calrofen.londontimes.R;

public class TflRailStyle implements LineStyle {

    @Override
    public int getRouteColor(String route) {
        // The route is ignored, so every route gets the same dark blue and null is accepted.
        return R.color.line_indicator_blue_dark;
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
        // Shares the rail icon with DlrStyle.
        return R.drawable.ic_rail;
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
        return R.color.line_indicator_blue_dark;
    }

    @Override
    public int getAccentColor() {
        return R.color.line_indicator_blue_dark;
    }

    @Override
    public String getCode() {
        return "TFL_RAIL";
    }

    @Override
    public int getTitle() {
        return R.string.label_tfl_rail;
    }

    @Override
    public int getMarkerRes() {
        return R.drawable.marker_tfl_rail;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public int getSortOrder() {
        // Sort order 2 equals the id that LineStyleRegistry.getStyle maps to this style.
        return 2;
    }

    @Override
    public boolean isFavouriteOnly() {
        return false;
    }

    @Override
    public boolean hasDepartureBoard() {
        return false;
    }

    @Override
    public int getDarkColor() {
        // The dark colour uses a separate darker resource, not the route colour.
        return R.color.line_indicator_blue_darker;
    }

    @Override
    public String getDisplayName() {
        return "TFL Rail";
    }

    @Override
    public int getProviderLabel() {
        return R.string.label_provider_tfl;
    }

    @Override
    public int getNameRes() {
        return R.string.label_tfl_rail;
    }

    @Override
    public int getLogoRes() {
        return R.drawable.logo_tfl_rail;
    }
}
