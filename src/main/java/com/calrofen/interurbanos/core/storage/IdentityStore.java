package com.calrofen.interurbanos.core.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The ids that identify this installation to the API: a device id made on first use and kept in
 * the "identity" preferences file, the Android id, and the last push token the server accepted.
 */
public class IdentityStore {

    private static final String PREFS_NAME = "identity";
    private static final String DEVICE_ID = "DEVICE_ID";
    private static final String GCM_TOKEN = "GCM_TOKEN";

    private final Context context;

    public IdentityStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A random id, made and stored the first time it is asked for, the same afterwards.
     */
    public synchronized String getDeviceId() {
        String deviceId = getPreferences().getString(DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            getPreferences().edit().putString(DEVICE_ID, deviceId).commit();
        }
        return deviceId;
    }

    /**
     * May be null on devices or hosts that report none.
     */
    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The push token last registered with the server, null when none was.
     */
    public String getGcmToken() {
        return getPreferences().getString(GCM_TOKEN, null);
    }

    public void setGcmToken(String token) {
        getPreferences().edit().putString(GCM_TOKEN, token).apply();
    }
}
