/*
 * Event serviceMapList_open carrying the provider as its only parameter.
 */
package com.calrofen.interurbanos.analytics.event

import com.calrofen.interurbanos.analytics.AnalyticsEvent

class ServiceMapListOpenEvent(provider: String) : AnalyticsEvent() {
    override val name = "serviceMapList_open"

    init {
        putParam(ParamName.provider, provider)
    }
}
