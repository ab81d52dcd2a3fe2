/*
 * Supplies the DLR presentation settings: one blue colour for every route and for the line and
 * accent colours, a darker blue variant, the rail icon, and the DLR marker and logo. Its flags
 * mark it enabled and with a departure board but not real-time. It holds no state, and
 * LineStyleRegistry shares one instance, which it returns for id 1.
 */
package com.calrofen.interurbanos.presentation.linestyle;

import com.calrofen.londontimes.R;

public class DlrStyle implements LineStyle {

    @Override
    public int getRouteColor(String route) {
        // The route is ignored, so all routes share one colour and null is accepted.
        return R.color.line_indicator_blue_dlr;
    }

    @Override
    public TimeListGrouper createGrouper() {
        // Each call builds a new plain TimeListGrouper, unlike TubeStyle and OvergroundStyle,
        // which return subclasses of it.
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
        return R.color.line_indicator_blue_dlr;
    }

    @Override
    public int getAccentColor() {
        return R.color.line_indicator_blue_dlr;
    }

    @Override
    public String getCode() {
        return "DLR";
    }

    @Override
    public int getTitle() {
        return R.string.label_dlr;
    }

    @Override
    public int getMarkerRes() {
        return R.drawable.marker_dlr;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public int getSortOrder() {
        // Sort order 1 equals the id that LineStyleRegistry.getStyle maps to this style.
        return 1;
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
        return R.color.line_indicator_blue_dlr_dark;
    }

    @Override
    public String getDisplayName() {
        return "Dlr";
    }

    @Override
    public int getProviderLabel() {
        return R.string.label_provider_tfl;
    }

    @Override
    public int getNameRes() {
        return R.string.label_dlr;
    }

    @Override
    public int getLogoRes() {
        return R.drawable.logo_dlr;
    }
}
