package com.calrofen.interurbanos.analytics;

import android.content.Context;

import com.calrofen.interurbanos.platform.analytics.provider.AnalyticsProviderRegistry;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static entry point for analytics: hands each call to every Tracker registered with it. Until
 * init runs no tracker is registered and the calls are dropped.
 */
public class Analytics {

    private static final String VALUE_PARAM = "value";

    private static final ArrayList<Tracker> trackers = new ArrayList<>();

    private Analytics() {
    }

    /**
     * Registers the trackers of AnalyticsProviderRegistry. Called once, when the application starts.
     */
    public static void init(Context context) {
        new AnalyticsProviderRegistry().addAnalyticsProvider(context.getApplicationContext(), trackers);
    }

    /**
     * Logs an event with its own name and params. A null event (a notification that could not
     * build one) logs nothing.
     */
    public static void logEvent(AnalyticsEvent event) {
        if (event == null) return;
        for (Tracker tracker : trackers) {
            tracker.logEvent(event.getName(), event.getParams());
        }
    }

    /**
     * Logs a named event carrying one value, under the "value" param.
     */
    public static void logEvent(String name, String value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(VALUE_PARAM, value);
        for (Tracker tracker : trackers) {
            tracker.logEvent(name, params);
        }
    }

    public static void logScreen(String screenName) {
        for (Tracker tracker : trackers) {
            tracker.logScreen(screenName);
        }
    }
}
