/*
 * Event favorite_remove with stop code, provider and origin; the origin is stored as its enum
 * constant name, for example favorite_list.
 */
package com.calrofen.interurbanos.analytics.event

import com.calrofen.interurbanos.analytics.AnalyticsEvent
import com.calrofen.interurbanos.analytics.AnalyticsEvent.EventOrigin

class FavoriteRemoveEvent(stopCode: String, provider: String, origin: EventOrigin) : AnalyticsEvent() {
    override val name = "favorite_remove"

    init {
        putParam(ParamName.stop_code, stopCode)
        putParam(ParamName.provider, provider)
        putParam(ParamName.origin, origin.name)
    }
}
