/*
 * Wraps a native ad layout. The constructor registers the headline, call-to-action, icon, body and
 * rating views with the UnifiedNativeAdView, and bind() tints the call-to-action button with the
 * line style's accent color. If the layout lacks native_ad_view, adView and view are null and
 * every step is skipped.
 */
package com.calrofen.interurbanos.gms.ads

import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.calrofen.interurbanos.ViewIds
import com.calrofen.interurbanos.ads.AdViewHolder
import com.calrofen.interurbanos.presentation.linestyle.LineStyle

class NativeAdViewHolder(itemView: View) : AdViewHolder(itemView) {
    private val adView: UnifiedNativeAdView? = itemView.findViewById(ViewIds.native_ad_view)

    init {
        // Registering these views lets the ad SDK tie them to the ad's assets.
        this.adView?.headlineView = itemView.findViewById<TextView>(ViewIds.primary)
        this.adView?.callToActionView = itemView.findViewById<Button>(ViewIds.cta)
        this.adView?.iconView = itemView.findViewById<ImageView>(ViewIds.icon)
        this.adView?.bodyView = itemView.findViewById<TextView>(ViewIds.secondary)
        this.adView?.starRatingView = itemView.findViewById<RatingBar>(ViewIds.rating_bar)
    }

    override val view: View?
        get() = adView

    override fun bind(style: LineStyle) {
        // backgroundTintList needs API 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // accentColor is read as a color resource id.
            adView?.findViewById<Button>(ViewIds.cta)?.backgroundTintList =
                    ColorStateList.valueOf(adView!!.context.resources.getColor(style.accentColor))
        }
    }
}
