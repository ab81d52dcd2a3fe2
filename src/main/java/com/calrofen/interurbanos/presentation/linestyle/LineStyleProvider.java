/*
 * Looks up a style by numeric id and builds timetable image addresses.
 */
package com.calrofen.interurbanos.presentation.linestyle;

public interface LineStyleProvider {
    LineStyle getStyle(int id);
    String getTimetableImageUrl(LineStyle.Direction direction, String route);
}
