/*
 * Contract that each transport-mode style implements, so views can ask one object for colours,
 * icons, labels, flags and a time grouper.
 */
package com.calrofen.interurbanos.presentation.linestyle;

public interface LineStyle {

    int getRouteColor(String route);

    TimeListGrouper createGrouper();

    String formatLabel(String label);

    /**
     * LineStyleProvider.getTimetableImageUrl lower-cases the Direction name and uses it as the
     * image file name.
     */
    enum Direction { INBOUND, OUTBOUND }

    boolean isEnabled();
    int getIconRes();
    boolean isCompact();
    boolean isRealTime();

    int getLineColor();
    int getAccentColor();
    String getCode();
    int getTitle();
    int getMarkerRes();
    boolean isHidden();
    int getSortOrder();
    boolean isFavouriteOnly();
    boolean hasDepartureBoard();
    int getDarkColor();
    String getDisplayName();
    int getProviderLabel();
    int getNameRes();
    int getLogoRes();

}
