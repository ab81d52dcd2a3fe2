/*
 * Tests the line style registry on its own, with no screens: each style id gives a grouper for
 * arrival times, a platform rule, route colours and a sort order. times writes each entry as JSON
 * and parses it with Gson into the same TimeList model the app reads.
 */
package com.calrofen.interurbanos.presentation.linestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrofen.interurbanos.data.model.BusTime;
import com.calrofen.interurbanos.data.model.TimeList;
import com.calrofen.interurbanos.presentation.timelist.adapter.TimeGroup;
import com.calrofen.londontimes.R;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the arrivals list takes from each transport's style, without the screens. */
public class LineStyleTest {

    private final LineStyleRegistry registry = new LineStyleRegistry();

    /**
     * Each argument reads service|destination|platform|time. In "25|Ilford||1 min", split keeps
     * the inner empty field, so the platform becomes an empty string.
     */
    private static TimeList times(String... serviceDestinationPlatformTime) {
        List<String> entries = new ArrayList<>();
        for (String entry : serviceDestinationPlatformTime) {
            String[] f = entry.split("\\|");
            entries.add(String.format("{\"service\":\"%s\",\"destination\":\"%s\",\"platform\":\"%s\",\"time\":\"%s\"}",
                    f[0], f[1], f[2], f[3]));
        }
        return new Gson().fromJson("{\"times\":[" + String.join(",", entries) + "]}", TimeList.class);
    }

    @Test
    public void groupsFollowFirstArrivalOrderWithAtMostThreeTimesEach() {
        // Groups keep the order in which each line and destination first arrives, with at most
        // three times each. 25 Ilford leads at 1 min and keeps 1, 5 and 9 min, dropping 12 min. 8
        // Victoria follows at 2 min, and 25 Holborn comes last at 6 min.
        List<TimeGroup> groups = registry.getStyle(5).createGrouper().groupTimes(times(
                "25|Ilford||1 min", "8|Victoria||2 min", "25|Ilford||5 min", "25|Holborn||6 min",
                "25|Ilford||9 min", "25|Ilford||12 min", "8|Victoria||14 min"));
        List<String> shown = new ArrayList<>();
        for (TimeGroup group : groups) {
            List<String> t = new ArrayList<>();
            for (BusTime time : group.times) {
                t.add(time.getTime());
            }
            shown.add(group.lineCode + " " + group.label + " " + t);
        }
        assertEquals(Arrays.asList("25 Ilford [1 min, 5 min, 9 min]", "8 Victoria [2 min, 14 min]",
                "25 Holborn [6 min]"), shown);
    }

    @Test
    public void overgroundBlanksUnknownPlatformsWhichOtherTransportsShowAsSent() {
        List<BusTime> t = times("Overground|Stratford|Platform Unknown|30 min", "Overground|Stratford|Platform 2|3 min")
                .getTimes();
        TimeListGrouper overground = registry.getStyle(3).createGrouper();
        // Style 3, the Overground, turns an unknown platform into empty text, while style 2 passes
        // the same text through.
        assertEquals("", overground.platformOf(t.get(0)));
        assertEquals("Platform 2", overground.platformOf(t.get(1)));
        assertEquals("Platform Unknown", registry.getStyle(2).createGrouper().platformOf(t.get(0)));
    }

    @Test
    public void routeColoursFollowLineNamesAndUnknownStyleIdsFallBack() {
        LineStyle tube = registry.getStyle(0);
        assertEquals(R.color.line_tube_east_london, tube.getRouteColor("East London"));
        assertEquals(R.color.line_indicator_blue_tube, tube.getRouteColor("Elizabeth"));
        assertEquals(R.color.line_black, registry.getStyle(5).getRouteColor("N29"));
        assertEquals(R.color.line_london_river_line_RB6, registry.getStyle(4).getRouteColor("RB6"));
        assertEquals(R.color.line_london_river_services, registry.getStyle(4).getRouteColor("Thames Clipper"));

        // Ids 0 to 5 sort by their own id; -1 and 6, outside that range, get the default style.
        for (int id = 0; id <= 5; id++) {
            assertEquals(id, registry.getStyle(id).getSortOrder());
        }
        assertTrue(registry.getStyle(-1) instanceof DefaultStyle);
        assertTrue(registry.getStyle(6) instanceof DefaultStyle);
    }
}
