package com.calrofen.interurbanos.presentation;

import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.data.model.Timetable;

/**
 * Navigation actions the hosting activity must provide to its fragments.
 */
public interface NavigationCallbacks {
    /**
     * Opens the screen of a drawer item; screenId is the item's id (R.id.nav_map, ...).
     */
    public void openScreen(int screenId);
    public void goBack();
    public void goHome();

    void showStop(Stop stop);

    void showTimetable(Timetable timetable);

    public void showAlert(String title, String message);

    public void showMessage(int transportIconId, String transportName, String message);
    /**
     * Takes one or more service ids, passed as varargs, for the stop identified by stopTag.
     */
    public void openStopTimetable(String stopTag, int... serviceIds);

    /** Hides the banner ad container. */
    void hideBanner();

    /** Shows the banner ad container again. */
    void showBanner();

    void openMap(Stop stop);

    void openServiceMap(int serviceId, String title, String imageUrl);

    void openServiceMapList(int serviceId);
}
