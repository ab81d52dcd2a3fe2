/*
 * Sets out the contract for location sources. startUpdates reports connection, suspension or
 * failure through LocationCallback. A LocationListener set through setListener receives new
 * locations, or a notice that location is unavailable. getLastLocation may return null, and
 * hasPermissions judges permission request results.
 */
package com.calrofen.interurbanos.platform.map.location

import android.app.Activity
import android.location.Location

interface LocationProvider {

    fun startUpdates(activity: Activity, providerCallback: LocationProvider.LocationCallback)
    fun setListener(listener: LocationProvider.LocationListener)
    fun isConnected(): Boolean
    fun hasPermissions(grantResults: IntArray): Boolean
    fun getLastLocation(): Location?

    interface LocationListener {
        fun onLocationChanged(location: Location)

        fun onLocationUnavailable()
    }

    interface LocationCallback {
        fun onConnected()

        fun onSuspended()

        fun onFailed()
    }

    companion object Holder
}
