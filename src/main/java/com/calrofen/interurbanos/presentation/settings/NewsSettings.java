/*
 * Reads once, at construction, whether news notifications are enabled, defaulting to true when
 * unset; later preference changes aren't reflected.
 */
package com.calrofen.interurbanos.presentation.settings;

import android.content.SharedPreferences;

public class NewsSettings {
    boolean newsEnabled;

    public NewsSettings(SharedPreferences prefs) {
        newsEnabled = prefs.getBoolean("NEWS_NOTIFICATION_ATIVE", true);
    }

    public boolean isNewsEnabled() {
        return newsEnabled;
    }
}
