package com.calrofen.interurbanos;

import android.app.Application;

import com.calrofen.interurbanos.analytics.Analytics;
import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.error.ErrorReporter;
import com.calrofen.interurbanos.platform.config.remote.RemoteConfigManager;
import com.calrofen.interurbanos.platform.device.DeviceInfo;
import com.squareup.picasso.Picasso;

/**
 * Starts the services the screens rely on and holds the one API client they share.
 */
public class InterurbanosApplication extends Application {

    private LondonApiClient apiClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Error reporting first, so the other services can report their own failures.
        ErrorReporter.init(this);
        Analytics.init(this);
        RemoteConfigManager.Companion.init(this);
        DeviceInfo.Companion.init(this);
        apiClient = new LondonApiClient(this);
        // Picasso.get() takes its context from Picasso's provider, which a host may start only on
        // first use; the instance is therefore made here.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // An earlier start in this process has set it.
        }
    }

    public LondonApiClient getApiClient() {
        return apiClient;
    }
}
