/*
 * Maps numeric transport ids to style instances and builds timetable image addresses from a base
 * URL. Each style is created once per registry, so getStyle returns the same object every time for
 * a given id.
 */
package com.calrofen.interurbanos.presentation.linestyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LineStyleRegistry implements LineStyleProvider {
    private final DefaultStyle defaultStyle = new DefaultStyle();
    private final OvergroundStyle overgroundStyle = new OvergroundStyle();
    private final BusStyle busStyle = new BusStyle();
    private final RiverBusStyle riverBusStyle = new RiverBusStyle();
    private final TubeStyle tubeStyle = new TubeStyle();
    private final DlrStyle dlrStyle = new DlrStyle();
    private final TflRailStyle tflRailStyle = new TflRailStyle();
    /**
     * Starts empty, so the no-argument constructor yields relative addresses such as
     * timetables/73/inbound.png.
     */
    private String baseUrl = "";

    public LineStyleRegistry() {
    }

    /**
     * baseUrl (ending in "/") is the API base URL that timetable image addresses are built on.
     */
    public LineStyleRegistry(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public LineStyle getStyle(int id) {
        // Ids 0 to 5 equal each style's getSortOrder value. Any other id, including a negative
        // one, falls back to the default style.
        switch (id) {
            case 0:
                return tubeStyle;
            case 1:
                return dlrStyle;
            case 2:
                return tflRailStyle;
            case 3:
                return overgroundStyle;
            case 4:
                return riverBusStyle;
            case 5:
                return busStyle;
            default:
                return defaultStyle;
        }
    }

    public List<LineStyle> getAllStyles() {
        // Builds a new list on each call, so callers may change it. The list omits the default
        // style and does not follow sort order, since bus comes first.
        List<LineStyle> styles = new ArrayList<>();
        styles.add(busStyle);
        styles.add(tubeStyle);
        styles.add(overgroundStyle);
        styles.add(tflRailStyle);
        styles.add(dlrStyle);
        styles.add(riverBusStyle);
        return styles;
    }

    @Override
    public String getTimetableImageUrl(LineStyle.Direction direction, String route) {
        // e.g. <base>timetables/73/inbound.png
        return baseUrl + "timetables/" + route + "/" + direction.name().toLowerCase(Locale.ROOT) + ".png";
    }

}
