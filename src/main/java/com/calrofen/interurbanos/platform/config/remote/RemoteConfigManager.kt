/*
 * Reads a native ads flag and a refresh interval from one remote config source, falling back to
 * defaults when there is none. The source sits in the companion, so every manager instance shares
 * it. init creates it and starts a refresh only when Play services are available. Until init has
 * set it, native ads stay off and the interval is 60.
 */
package com.calrofen.interurbanos.platform.config.remote

import android.content.Context
import com.calrofen.interurbanos.playservices.PlayServicesChecker
import com.calrofen.interurbanos.playservices.remoteconfig.RemoteConfigSource as RemoteConfigSourceImpl

class RemoteConfigManager {

    companion object {

        var provider: RemoteConfigSource? = null
        private var nativeAdsKey: String = "timelist_native_ads"
        private var minVersionKey: String = "min_version_code"
        private var refreshIntervalKey: String = "refresh_interval"

        fun init(context: Context) {
            if (PlayServicesChecker.isPlayServicesAvailable(context)) {
                provider = RemoteConfigSourceImpl()
                provider?.refresh()
            }
        }

    }

    fun getNativeAdsConfig(transportName: String) : RemoteTransportConfig {
        return when (provider) {
            null -> RemoteTransportConfig()
            else -> {
                // Keys are built per transport: for example, "bus" gives
                // "bus_timelist_native_ads".
                RemoteTransportConfig(provider!!.isEnabled(transportName + "_" + nativeAdsKey))
            }
        }
    }

    fun getRefreshInterval() : Int {
        return when (provider) {
            null -> 60
            else -> {
                val refreshInterval = provider!!.getLong(refreshIntervalKey)
                // Zero or negative values fall back to 60.
                when (refreshInterval > 0) {
                    true -> refreshInterval.toInt()
                    else -> 60
                }
            }
        }
    }

}
