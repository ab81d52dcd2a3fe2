/*
 * Registers analytics trackers: each call appends one AnalyticsTracker, built from the given
 * context, to the caller's list.
 */
package com.calrofen.interurbanos.platform.analytics.provider

import android.content.Context
import com.calrofen.interurbanos.analytics.Tracker
import java.util.ArrayList

class AnalyticsProviderRegistry {

    fun addAnalyticsProvider(context: Context, analyticProviders: ArrayList<Tracker>) {
        analyticProviders.add(AnalyticsTracker(context))
    }

}
