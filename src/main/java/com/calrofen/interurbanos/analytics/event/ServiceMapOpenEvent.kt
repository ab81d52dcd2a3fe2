/*
 * Event serviceMap_open; the constructor's name argument is the map name stored under map_name,
 * not the event name.
 */
package com.calrofen.interurbanos.analytics.event

import com.calrofen.interurbanos.analytics.AnalyticsEvent

class ServiceMapOpenEvent(provider: String, name: String) : AnalyticsEvent() {
    override val name = "serviceMap_open"

    init {
        putParam(ParamName.provider, provider)
        putParam(ParamName.map_name, name)
    }
}
