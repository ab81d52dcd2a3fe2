/*
 * Reads remote config flags and numbers from a single Firebase Remote Config instance held in the
 * companion, which refresh() creates, configures and starts fetching once. Reads made before that
 * report an error and return 0 or false.
 */
package com.calrofen.interurbanos.playservices.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.calrofen.interurbanos.error.ErrorReporter
import com.calrofen.interurbanos.data.config.remote.error.RemoteConfigError
import com.calrofen.londontimes.R

class RemoteConfigSource : com.calrofen.interurbanos.platform.config.remote.RemoteConfigSource {

    /**
     * Before refresh() the !! throws, which is caught and reported, so the result is 0.
     * isEnabled() likewise returns false.
     */
    override fun getLong(key: String): Long {
        try {
            return firebaseConfig!!.getLong(key)
        } catch (e: Exception) {
            ErrorReporter.reportException(RemoteConfigError())
        }
        return 0L
    }

    override fun isEnabled(key: String): Boolean {
        try {
            return firebaseConfig!!.getBoolean(key)
        } catch (e: Exception) {
            ErrorReporter.reportException(RemoteConfigError())
        }
        return false
    }

    /**
     * Only the first call does anything; later calls neither fetch nor activate again.
     */
    override fun refresh() {
        if (RemoteConfigSource.firebaseConfig == null) {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            RemoteConfigSource.firebaseConfig = firebaseRemoteConfig

            val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(false)
                    .setMinimumFetchIntervalInSeconds(3600L)
                    .build()
            firebaseRemoteConfig.setConfigSettings(configSettings)
            firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults)

            // The fetch is not awaited, so reads before it finishes see the values from the XML
            // defaults.
            firebaseRemoteConfig.fetchAndActivate()
        }
    }

    companion object RemoteConfigHolder {
        private var firebaseConfig: FirebaseRemoteConfig? = null

    }
}
