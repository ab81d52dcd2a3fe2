/*
 * Turns the app's event and screen calls into Firebase Analytics events. logEvent converts its
 * param map into a Bundle through toBundle, and logScreen sends the standard screen-view event
 * with the name as its screen-name param.
 */
package com.calrofen.interurbanos.platform.analytics.provider;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calrofen.interurbanos.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Sends analytics to Firebase Analytics. Whole numbers go as longs, other numbers as doubles,
 * anything else as its text.
 */
public class AnalyticsTracker implements Tracker {

    private final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void logEvent(String name, @Nullable Map<String, Object> params) {
        firebaseAnalytics.logEvent(name, toBundle(params));
    }

    @Override
    public void logScreen(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    @Nullable
    private static Bundle toBundle(@Nullable Map<String, Object> params) {
        // A null map gives a null bundle, so the event is logged without params.
        if (params == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            Object value = param.getValue();
            // Example: count=3 goes in as long 3, ratio=0.5f as double 0.5, flag=true as the
            // string "true" and a null value as the string "null".
            if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
                bundle.putLong(param.getKey(), ((Number) value).longValue());
            } else if (value instanceof Number) {
                bundle.putDouble(param.getKey(), ((Number) value).doubleValue());
            } else {
                bundle.putString(param.getKey(), String.valueOf(value));
            }
        }
        return bundle;
    }
}
