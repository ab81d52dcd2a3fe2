package com.calrofen.interurbanos.analytics;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * One analytics backend. Analytics hands every call to each tracker registered with it.
 */
public interface Tracker {

    /**
     * Logs one event; the params are null for events that add none.
     */
    void logEvent(String name, @Nullable Map<String, Object> params);

    void logScreen(String screenName);
}
