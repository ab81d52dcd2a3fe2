/*
 * Per-transport remote settings, with native ads off when no value is given.
 */
package com.calrofen.interurbanos.platform.config.remote

data class RemoteTransportConfig(
        val nativeAdsEnabled: Boolean = false
)
