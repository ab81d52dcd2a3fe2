/*
 * Shows the settings screen from R.xml.settings, stored in the "userSettings" preferences file. It
 * logs a screen view on create. On destroy it logs a news_active event if the news setting
 * changed, found by comparing the NewsSettings snapshot taken in onCreatePreferences with a fresh
 * one.
 */
package com.calrofen.interurbanos.presentation.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.calrofen.interurbanos.analytics.Analytics;
import com.calrofen.londontimes.R;

public class SettingsFragment extends PreferenceFragmentCompat {

    private PreferenceManager preferenceManager;
    private NewsSettings newsSettings;

    public static Fragment newInstance() {
        return new SettingsFragment();
    }

    private void trackNewsSetting() {
        NewsSettings current = new NewsSettings(getPreferenceManager().getSharedPreferences());
        if (newsSettings.isNewsEnabled() != current.isNewsEnabled()) {
            Analytics.logEvent("news_active", String.valueOf(current.isNewsEnabled()));
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        preferenceManager = getPreferenceManager();
        // Must come before the snapshot and addPreferencesFromResource, so both read and write
        // "userSettings" rather than the default preferences file.
        preferenceManager.setSharedPreferencesName("userSettings");
        newsSettings = new NewsSettings(getPreferenceManager().getSharedPreferences());
        addPreferencesFromResource(R.xml.settings);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.logScreen("settings");
    }

    @Override
    public void onDestroy() {
        trackNewsSetting();
        super.onDestroy();
    }
}
