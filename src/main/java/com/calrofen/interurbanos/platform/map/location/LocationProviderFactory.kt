/*
 * Creates the location provider: always a PlayLocationProvider, given the activity, which may be
 * null.
 */
package com.calrofen.interurbanos.platform.map.location

import android.app.Activity
import com.calrofen.interurbanos.gms.map.location.PlayLocationProvider

class LocationProviderFactory {

    companion object {

        fun create(activity: Activity?): LocationProvider {
            return PlayLocationProvider(activity)
        }

    }

}
