/*
 * Supplies the Tube presentation settings: a colour for each line chosen from the route name's
 * prefix, blue for the line and accent colours with a darker dark variant, and the tube icon,
 * marker and logo. Its flags mark it enabled and with a departure board but not real-time. Its
 * grouper is a PlatformSuffixTimeFormatter. It holds no state, and LineStyleRegistry shares one
 * instance for id 0.
 */
package com.calrofen.interurbanos.presentation.linestyle;

import com.calrofen.interurbanos.presentation.platform.PlatformSuffixTimeFormatter;
import com.calrofen.londontimes.R;

public class TubeStyle implements LineStyle {

    @Override
    public int getRouteColor(String route) {
        // lines are matched on the first five characters of their name
        String firstWord = route.length() > 5 ? route.substring(0, 5) : route;

        // Lower-casing makes the match case-insensitive, so "CENTRAL" becomes "centr" and gets the
        // central colour. The "east " case includes the trailing space, so "East London" matches
        // but "Eastern" does not.
        switch (firstWord.toLowerCase()) {
            case "hamme":  return R.color.line_tube_hammersmith;
            case "baker":  return R.color.line_tube_bakerloo;
            case "picca":  return R.color.line_tube_picadilly;
            case "centr":  return R.color.line_tube_central;
            case "circl":  return R.color.line_tube_circle;
            case "east ":  return R.color.line_tube_east_london;
            case "jubil":  return R.color.line_tube_jubilee;
            case "metro":  return R.color.line_tube_metropolitan;
            case "distr":  return R.color.line_tube_district;
            case "north":  return R.color.line_tube_Nothern;
            case "victo":  return R.color.line_tube_victoria;
            case "water":  return R.color.line_tube_waterloo;
            default:       return R.color.line_indicator_blue_tube;
        }
    }

    @Override
    public TimeListGrouper createGrouper() {
        // Returns a new PlatformSuffixTimeFormatter, a TimeListGrouper subtype, on each call.
        return new PlatformSuffixTimeFormatter();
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
        return R.color.line_indicator_blue_tube;
    }

    @Override
    public int getAccentColor() {
        return R.color.line_indicator_blue_tube;
    }

    @Override
    public String getCode() {
        return "TUBE";
    }

    @Override
    public int getTitle() {
        return R.string.label_tube;
    }

    @Override
    public int getMarkerRes() {
        return R.drawable.marker_tube;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public int getSortOrder() {
        // Sort order 0 equals the id that LineStyleRegistry.getStyle maps to this style.
        return 0;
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
        return R.color.line_indicator_blue_tube_darker;
    }

    @Override
    public String getDisplayName() {
        return "Tube";
    }

    @Override
    public int getProviderLabel() {
        return R.string.label_provider_tfl;
    }

    @Override
    public int getNameRes() {
        return R.string.label_tube;
    }

    @Override
    public int getLogoRes() {
        return R.drawable.logo_tube;
    }
}
