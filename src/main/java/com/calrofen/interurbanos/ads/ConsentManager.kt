/*
 * Contract for obtaining and storing ad consent: requestConsentStatus reports either a
 * ConsentStatus or unavailability to a ConsentListener, and canRequestAds decides whether ads may
 * be requested.
 */
package com.calrofen.interurbanos.ads

import com.calrofen.interurbanos.core.ads.version.Version

interface ConsentManager {
    enum class ConsentStatus {
        NOT_EEA, UNKNOWN, NON_RELEVANT, RELEVANT
    }

    interface ConsentListener {
        fun onConsentUnavailable()

        fun onConsentStatus(status: ConsentManager.ConsentStatus?)
    }

    fun savePrivacyVersion()

    /**
     * @return boolean that indicates whether Ads can be requested or not.
     */
    fun canRequestAds(): Boolean

    fun setConsentStatus(consentStatus: ConsentStatus?)

    fun requestConsentStatus(listener: ConsentListener)

    companion object ConsentProvider {
        // Starts at V1 and can be read anywhere, but its setter is private.
        var privacyVersion: Version = Version.V1
            private set
    }
}
