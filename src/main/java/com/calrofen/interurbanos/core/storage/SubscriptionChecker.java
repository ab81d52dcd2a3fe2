package com.calrofen.interurbanos.core.storage;

import android.content.Context;

/**
 * Tells whether the user pays for the ad free version. There is no billing here: every user is
 * unpaid, so ads stay on; nothing in the app sets the subscription active.
 */
public class SubscriptionChecker {

    private static boolean active;

    public SubscriptionChecker(Context context) {
    }

    public boolean isActive() {
        return active;
    }
}
