package com.calrofen.interurbanos.playservices

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesChecker {

    companion object {
        fun isPlayServicesAvailable(context: Context): Boolean {
            // Result code 0 is the only value taken as available; any other code means
            // unavailable.
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val playServicesResult = googleApiAvailability.isGooglePlayServicesAvailable(context)
            // 0 means the services are available
            return playServicesResult == 0
        }
    }
}
