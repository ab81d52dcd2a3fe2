/*
 * Holds one line's live arrivals as public fields: lineCode picks the route colour, scheduleType
 * picks the style, and times fills up to three slots.
 */
package com.calrofen.interurbanos.presentation.timelist.adapter;

import com.calrofen.interurbanos.data.model.BusTime;

import java.util.List;

public class TimeGroup {
    public String lineCode;
    public int scheduleType;
    public String label;
    public List<BusTime> times;

    public TimeGroup(String lineCode, int scheduleType, String label, List<BusTime> times) {
        this.lineCode = lineCode;
        this.scheduleType = scheduleType;
        this.label = label;
        this.times = times;
    }
}
