/*
 * Contract for ad loading and banner lifecycle: loadAd answers through AdCallback with either a
 * failure or a list of ads typed as Any, the same type bindAd accepts.
 */
package com.calrofen.interurbanos.ads

import android.view.View
import android.widget.FrameLayout

interface AdController {
    fun loadAd(
            initialNumberOfAds: Int,
            callback: AdCallback
    )

    fun pauseBanner(adView: FrameLayout)

    fun resumeBanner(adView: FrameLayout)

    fun loadBanner(adView: FrameLayout)

    fun createViewHolder(view: View): AdViewHolder

    fun bindAd(data: Any, view: View)

    interface AdCallback {
        fun onAdsFailedToLoad()

        fun onAdsListLoaded(ads: List<Any>)
    }
}
