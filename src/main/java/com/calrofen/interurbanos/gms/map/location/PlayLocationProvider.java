/*
 * Wraps the fused location client behind LocationProvider, keeping the newest fix and passing each
 * update to the single listener set with setListener. startUpdates stops any earlier request,
 * checks fine or coarse permission, stores the last known fix, reports connected and then starts
 * high-accuracy updates on the main looper. stopUpdates removes the request and clears the
 * connected flag, but keeps the client and the last fix.
 */
package com.calrofen.interurbanos.gms.map.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calrofen.interurbanos.platform.map.location.LocationProvider;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Device location through Play services' fused location client. Permission is the caller's to ask
 * for: without it startUpdates reports a failure. Updates stop when the activity is destroyed or
 * startUpdates is called again.
 */
public class PlayLocationProvider implements LocationProvider {

    /**
     * Milliseconds between requested updates, so ten seconds.
     */
    private static final long UPDATE_INTERVAL = 10000L;

    private FusedLocationProviderClient client;
    /**
     * The Play services callback of the running request; null when none is running.
     */
    private com.google.android.gms.location.LocationCallback updates;
    private LocationListener listener;
    /**
     * Survives stopUpdates, so getLastLocation can still return a fix after updates end.
     */
    private Location lastLocation;
    private boolean connected;

    public PlayLocationProvider(@Nullable Activity activity) {
    }

    @Override
    public void startUpdates(@NonNull Activity activity, @NonNull LocationCallback providerCallback) {
        // Clears any request from an earlier call so two callbacks are not left registered at
        // once.
        stopUpdates();
        if (!hasLocationPermission(activity)) {
            connected = false;
            providerCallback.onFailed();
            return;
        }
        client = LocationServices.getFusedLocationProviderClient(activity);
        // The last known fix only fills lastLocation and the listener is not told; a null answer
        // keeps the older value.
        client.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    lastLocation = location;
                }
            }
        });
        connected = true;
        providerCallback.onConnected();
        // Tested right after the asynchronous request is sent, so it can see only a fix kept from
        // before, not that request's answer.
        if (lastLocation == null && listener != null) {
            listener.onLocationUnavailable();
        }

        updates = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                // The newest fix of the batch; a result without one is ignored.
                Location location = result.getLastLocation();
                if (location == null) {
                    return;
                }
                lastLocation = location;
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        };
        // Callbacks run on the main looper, so the listener is called on the main thread.
        client.requestLocationUpdates(LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL), updates, Looper.getMainLooper());

        // Only activities with a lifecycle stop updates on destroy; the observer removes itself,
        // so it acts once.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        stopUpdates();
                    }
                }
            });
        }
    }

    private void stopUpdates() {
        if (client != null && updates != null) {
            client.removeLocationUpdates(updates);
        }
        updates = null;
        connected = false;
    }

    private static boolean hasLocationPermission(Activity activity) {
        // Either permission is enough, so coarse-only access still starts updates.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void setListener(@NonNull LocationListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    /**
     * True when every permission asked for was granted.
     */
    @Override
    public boolean hasPermissions(@NonNull int[] grantResults) {
        // An empty array, which Android gives when the permission request is interrupted, counts
        // as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    @Nullable
    public Location getLastLocation() {
        return lastLocation;
    }
}
