/*
 * Checks whether Google Play services can be used on this device. Only a SUCCESS result counts, so
 * any other status, such as one needing an update, reads as unavailable.
 */
package com.calrofen.interurbanos.playservices

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesChecker {

    companion object {
        fun isPlayServicesAvailable(context: Context): Boolean {
            val playServicesResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
            return playServicesResult == ConnectionResult.SUCCESS
        }
    }
}
