/*
 * Event timeList_access recording the origin, as its enum constant name such as stop_search,
 * together with the stop code.
 */
package com.calrofen.interurbanos.analytics.event

import com.calrofen.interurbanos.analytics.AnalyticsEvent
import com.calrofen.interurbanos.analytics.AnalyticsEvent.EventOrigin

class TimeListAccessEvent(origin: EventOrigin, stopCode: String) : AnalyticsEvent() {
    override val name = "timeList_access"

    init {
        putParam(ParamName.origin, origin.name)
        putParam(ParamName.stop_code, stopCode)
    }
}
