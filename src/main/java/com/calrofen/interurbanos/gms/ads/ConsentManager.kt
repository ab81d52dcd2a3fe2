/*
 * Bridges the app's ad consent interface to the Google consent SDK. It maps between the two status
 * enums, caches the answer in a companion field shared by all instances, and persists it by
 * ordinal in UserSettings. The constructor reloads that ordinal, so requestConsentStatus() reaches
 * the network only while nothing is cached. Permission to request ads is decided separately, by
 * the saved privacy version.
 */
package com.calrofen.interurbanos.gms.ads

import android.content.Context
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.calrofen.interurbanos.ads.ConsentManager as AdsConsentManager
import com.calrofen.interurbanos.analytics.TransportUsageCounter
import com.calrofen.interurbanos.core.ads.version.Version
import com.calrofen.interurbanos.core.settings.UserSettings
import com.calrofen.londontimes.R

class ConsentManager(private val context: Context) : AdsConsentManager {

    private val consentInformation: ConsentInformation = ConsentInformation.getInstance(context)
    private val usageCounter = TransportUsageCounter(context)

    override fun savePrivacyVersion() {
        val version = AdsConsentManager.privacyVersion
        UserSettings.setGdprVersion(context, version.label)
    }

    fun getPrivacyVersion(): Version? {
        return Version.getEnum(UserSettings.getGdprVersion(context))
    }

    /**
     * Ads may be requested only once the stored privacy version equals the current one, which
     * savePrivacyVersion() saves.
     */
    override fun canRequestAds(): Boolean {
        return AdsConsentManager.privacyVersion == getPrivacyVersion()
    }

    init {
        // A stored value below zero, such as the -1 written for null, leaves the cache as it is.
        // Any other number is used as an enum ordinal, so reordering the ConsentStatus constants
        // changes the meaning of saved values.
        val storedConsent = UserSettings.getAdConsent(context)
        if (storedConsent >= 0) currentConsent = AdsConsentManager.ConsentStatus.values()[storedConsent]
    }

    /**
     * Null or any value besides RELEVANT and NON_RELEVANT maps to UNKNOWN for the SDK; a null
     * argument is saved as -1, the value for nothing saved.
     */
    override fun setConsentStatus(consent: AdsConsentManager.ConsentStatus?) {
        var consentStatus = ConsentStatus.UNKNOWN
        if (consent != null) {
            when (consent) {
                AdsConsentManager.ConsentStatus.RELEVANT -> consentStatus = ConsentStatus.PERSONALIZED
                AdsConsentManager.ConsentStatus.NON_RELEVANT -> consentStatus = ConsentStatus.NON_PERSONALIZED
                else -> {}
            }
        }

        consentInformation.setConsentStatus(consentStatus)
        currentConsent = consent
        // The usage counter receives the SDK status name, so RELEVANT is recorded as PERSONALIZED.
        usageCounter.setAdsRelevancy(consentStatus.name)
        UserSettings.setAdConsent(context, currentConsent?.ordinal ?: -1)
    }

    override fun requestConsentStatus(callback: AdsConsentManager.ConsentListener) {
        // A cached status is answered synchronously, with no network call.
        if (currentConsent != null) {
            callback.onConsentStatus(currentConsent)
            return
        }
        val publisherIds = arrayOf(context.getString(R.string.publisher_id))
        consentInformation.requestConsentInfoUpdate(publisherIds, object : ConsentInfoUpdateListener {
            override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                // This is true for EEA or unknown locations, so NOT_EEA is chosen only when the
                // SDK places the request outside the EEA.
                val isEeaCountry = consentInformation.isRequestLocationInEeaOrUnknown()
                currentConsent = if (!isEeaCountry) {
                    AdsConsentManager.ConsentStatus.NOT_EEA
                } else {
                    when (consentStatus) {
                        ConsentStatus.UNKNOWN -> AdsConsentManager.ConsentStatus.UNKNOWN
                        ConsentStatus.NON_PERSONALIZED -> AdsConsentManager.ConsentStatus.NON_RELEVANT
                        ConsentStatus.PERSONALIZED -> AdsConsentManager.ConsentStatus.RELEVANT
                    }
                }

                usageCounter.setAdsRelevancy(consentStatus.name)
                UserSettings.setAdConsent(context, currentConsent!!.ordinal)
                callback.onConsentStatus(currentConsent)
            }

            override fun onFailedToUpdateConsentInfo(errorDescription: String) {
                // The cache stays null here, so the next request tries the update again.
                callback.onConsentUnavailable()
            }

        })
    }

    companion object StaticHolder {
        /**
         * The companion object shares this across every instance, so one answer serves the whole
         * process.
         */
        private var currentConsent: AdsConsentManager.ConsentStatus? = null
    }
}
