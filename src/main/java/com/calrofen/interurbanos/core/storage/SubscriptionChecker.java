package com.calrofen.interurbanos.core.storage;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

/**
 * Tells whether the user pays for the ad free version. There is no billing here: every user is
 * unpaid, so ads stay on, unless a test sets the subscription active.
 */
public class SubscriptionChecker {

    private static boolean activeForTesting = false;

    public SubscriptionChecker(Context context) {
    }

    public boolean isActive() {
        return activeForTesting;
    }

    /**
     * For tests only; no app code calls it.
     */
    @VisibleForTesting
    public static void setActiveForTesting(boolean active) {
        activeForTesting = active;
    }
}
