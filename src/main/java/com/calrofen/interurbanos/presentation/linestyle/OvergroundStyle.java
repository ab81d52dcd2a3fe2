/*
 * Supplies the Overground presentation settings: orange for every route and for the line and
 * accent colours, a darker orange variant, the tube icon, and the Overground marker and logo. Its
 * flags mark it enabled but without a departure board and not real-time. Its grouper is an
 * UnknownPlatformTimeFormatter, which callers use through the TimeListGrouper type. It holds no
 * state, and LineStyleRegistry shares one instance for id 3.
 */
package com.calrofen.interurbanos.presentation.linestyle;

import com.calrofen.interurbanos.presentation.platform.UnknownPlatformTimeFormatter;
import com.calrofen.londontimes.R;

public class OvergroundStyle implements LineStyle {

    @Override
    public int getRouteColor(String route) {
        // The route is ignored, so every route gets orange and null is accepted.
        return R.color.line_indicator_orange_overground;
    }

    @Override
    public TimeListGrouper createGrouper() {
        // Each call returns a new formatter, so grouper state is never shared between callers.
        return new UnknownPlatformTimeFormatter();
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
        // Uses the same icon resource as TubeStyle.
        return R.drawable.ic_tube;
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
        return R.color.line_indicator_orange_overground;
    }

    @Override
    public int getAccentColor() {
        return R.color.line_indicator_orange_overground;
    }

    @Override
    public String getCode() {
        return "OVERGROUND";
    }

    @Override
    public int getTitle() {
        return R.string.label_overground;
    }

    @Override
    public int getMarkerRes() {
        return R.drawable.marker_overground;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public int getSortOrder() {
        // Sort order 3 equals the id that LineStyleRegistry.getStyle maps to this style.
        return 3;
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
        return R.color.line_indicator_orange_overground_dark;
    }

    @Override
    public String getDisplayName() {
        return "Overground";
    }

    @Override
    public int getProviderLabel() {
        return R.string.label_provider_tfl;
    }

    @Override
    public int getNameRes() {
        return R.string.label_overground;
    }

    @Override
    public int getLogoRes() {
        return R.drawable.logo_overground;
    }

}
