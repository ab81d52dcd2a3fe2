/*
 * Groups a time list into display groups keyed by service plus destination, and offers formatting
 * hooks for each group and time. Style classes return it, or a subclass of it, from createGrouper.
 */
package com.calrofen.interurbanos.presentation.linestyle;

import com.calrofen.interurbanos.data.model.BusTime;
import com.calrofen.interurbanos.data.model.TimeList;
import com.calrofen.interurbanos.presentation.timelist.adapter.TimeGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TimeListGrouper {

    public List<TimeGroup> groupTimes(TimeList timeList) {
        List<TimeGroup> timeGroups = new ArrayList<>();
        // LinkedHashMap keeps groups in the order in which their first time appears in the list.
        LinkedHashMap<String, ArrayList<BusTime>> groupedTimes = new LinkedHashMap<>();
        for (BusTime busTime : timeList.getTimes()) {
            String key = groupKey(busTime);
            if (groupedTimes.containsKey(key)) {
                // keep at most three times per group
                if (groupedTimes.get(key).size() < 3)
                    groupedTimes.get(key).add(busTime);
            } else {
                // A new key starts a group with this time as its first entry, and that entry later
                // supplies the group's service, type and destination.
                ArrayList<BusTime> elements = new ArrayList<>();
                elements.add(busTime);
                groupedTimes.put(key, elements);
            }
        }
        for (Map.Entry<String, ArrayList<BusTime>> entry : groupedTimes.entrySet()) {
            ArrayList<BusTime> busTimes = entry.getValue();
            // Every list holds at least one time, so get(0) cannot fail here.
            timeGroups.add(new TimeGroup(busTimes.get(0).getService(), busTimes.get(0).getType(), busTimes.get(0).getDestination(), busTimes));
        }
        return timeGroups;
    }

    public String groupKey(BusTime busTime) {
        // Plain concatenation with no separator, so service "1" to "0X" and service "10" to "X"
        // share the key "10X" and fall into one group.
        return busTime.getService() + busTime.getDestination();
    }

    public String formatTime(BusTime busTime) {
        // Removes every dot. replaceAll takes a regex, which is why the dot is escaped: "12.30"
        // becomes "1230".
        return busTime.getTime().replaceAll("\\.", "");
    }

    public String serviceOf(TimeGroup group) {
        return group.lineCode;
    }

    public String destinationOf(TimeGroup group) {
        return group.label;
    }

    public String platformOf(BusTime time) {
        return time.getPlatform();
    }
}
