package com.calrofen.interurbanos.playservices

import android.content.Context
import c.a.b.b.c.e

class PlayServicesChecker {

    companion object {
        fun isPlayServicesAvailable(context: Context): Boolean {
            // Result code 0 is the only value taken as available; any other code means
            // unavailable.
            val googleApiAvailability = e.a()
            val playServicesResult = googleApiAvailability.b(context)
            // 0 means the services are available
            return playServicesResult == 0
        }
    }
}
