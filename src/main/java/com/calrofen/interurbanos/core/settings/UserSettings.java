package com.calrofen.interurbanos.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings and the app's own bookkeeping, kept in the "userSettings" preferences file,
 * the same file SettingsFragment edits.
 */
public class UserSettings {

    private static final String PREFS_NAME = "userSettings";

    private static final String FIRST_RUN = "FIRST_RUN";
    private static final String LAST_VERSION_RUN = "LAST_VERSION_RUN";
    private static final String STOPS_DATABASE_VERSION = "STOPS_DATABASE_VERSION";
    // Spelled as the settings screen's preference key, which NewsSettings reads too.
    private static final String NEWS_NOTIFICATION_ACTIVE = "NEWS_NOTIFICATION_ATIVE";
    private static final String GDPR_VERSION = "GDPR_VERSION";
    private static final String AD_CONSENT = "AD_CONSENT";

    private UserSettings() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True until setFirstRun(context, false) records that the app has run once.
     */
    public static boolean isFirstRun(Context context) {
        return getPreferences(context).getBoolean(FIRST_RUN, true);
    }

    public static void setFirstRun(Context context, boolean firstRun) {
        getPreferences(context).edit().putBoolean(FIRST_RUN, firstRun).apply();
    }

    /**
     * The versionCode of the last run recorded, 0 when none was.
     */
    public static int getLastVersionRun(Context context) {
        return getPreferences(context).getInt(LAST_VERSION_RUN, 0);
    }

    public static void setLastVersionRun(Context context, int versionCode) {
        getPreferences(context).edit().putInt(LAST_VERSION_RUN, versionCode).apply();
    }

    /**
     * The version of the installed stops database, 0 when none is installed or it is broken.
     */
    public static int getStopsDatabaseVersion(Context context) {
        return getPreferences(context).getInt(STOPS_DATABASE_VERSION, 0);
    }

    /**
     * Written with commit: the startup tasks run on a worker thread and the next task reads it.
     */
    public static void setStopsDatabaseVersion(Context context, int version) {
        getPreferences(context).edit().putInt(STOPS_DATABASE_VERSION, version).commit();
    }

    public static boolean isNewsNotificationActive(Context context) {
        return getPreferences(context).getBoolean(NEWS_NOTIFICATION_ACTIVE, true);
    }

    /**
     * The label of the privacy version the user accepted, null when none was.
     */
    public static String getGdprVersion(Context context) {
        return getPreferences(context).getString(GDPR_VERSION, null);
    }

    public static void setGdprVersion(Context context, String version) {
        getPreferences(context).edit().putString(GDPR_VERSION, version).apply();
    }

    /**
     * The ordinal of the stored ad consent, negative when none was stored.
     */
    public static int getAdConsent(Context context) {
        return getPreferences(context).getInt(AD_CONSENT, -1);
    }

    public static void setAdConsent(Context context, int consent) {
        getPreferences(context).edit().putInt(AD_CONSENT, consent).apply();
    }
}
