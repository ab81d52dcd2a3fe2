/*
 * Event favorite_add with two parameters, stop_code and provider, both stored as the given
 * strings.
 */
package com.calrofen.interurbanos.analytics.event

import com.calrofen.interurbanos.analytics.AnalyticsEvent

class FavoriteAddEvent(stopCode: String, provider: String) : AnalyticsEvent() {
    override val name = "favorite_add"

    init {
        putParam(ParamName.stop_code, stopCode)
        putParam(ParamName.provider, provider)
    }
}
