/*
 * Event contactOption_select recording the chosen contact option under contact_option.
 */
package com.calrofen.interurbanos.analytics.event

import com.calrofen.interurbanos.analytics.AnalyticsEvent

class ContactOptionSelectEvent(option: String) : AnalyticsEvent() {
    override val name = "contactOption_select"

    init {
        putParam(ParamName.contact_option, option)
    }
}
