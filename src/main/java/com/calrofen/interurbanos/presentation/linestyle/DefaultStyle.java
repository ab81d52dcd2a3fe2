/*
 * Fallback style that LineStyleRegistry.getStyle returns for any id outside 0 to 5. It reports
 * itself disabled, not real-time and without a departure board, and it uses the app's generic
 * primary, accent and launcher resources. getAllStyles leaves it out.
 */
package com.calrofen.interurbanos.presentation.linestyle;

import com.calrofen.londontimes.R;

public class DefaultStyle implements LineStyle {

    @Override
    public int getRouteColor(String route) {
        // Every route gets the accent colour because the argument is ignored, so a null route is
        // accepted here.
        return R.color.colorAccent;
    }

    @Override
    public TimeListGrouper createGrouper() {
        return new TimeListGrouper();
    }

    @Override
    public String formatLabel(String label) {
        // Unlike the other styles, this returns null rather than the label passed in.
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_launcher;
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
        return R.color.colorPrimary;
    }

    @Override
    public int getAccentColor() {
        return R.color.colorPrimary;
    }

    @Override
    public String getCode() {
        return "";
    }

    @Override
    public int getTitle() {
        return R.string.label_default_style;
    }

    @Override
    public int getMarkerRes() {
        return R.drawable.marker_default;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public int getSortOrder() {
        // At -1, this sits below every other style's sort order (0 to 5), so an ascending sort
        // places it first.
        return -1;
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
        return R.color.colorPrimaryDark;
    }

    @Override
    public String getDisplayName() {
        return "";
    }

    @Override
    public int getProviderLabel() {
        // Returns 0 rather than a string resource id. 0 is not a valid Android resource id, so a
        // caller must check the value before looking it up.
        return 0;
    }

    @Override
    public int getNameRes() {
        return R.string.name_default_style;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.ic_launcher;
    }
}
