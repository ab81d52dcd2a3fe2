/*
 * Event news_open recording where the news was opened from, as the origin constant's name, plus
 * the news id.
 */
package com.calrofen.interurbanos.analytics.event

import com.calrofen.interurbanos.analytics.AnalyticsEvent
import com.calrofen.interurbanos.analytics.AnalyticsEvent.EventOrigin

class NewsOpenEvent(origin: EventOrigin, newsId: String) : AnalyticsEvent() {
    override val name = "news_open"

    init {
        putParam(ParamName.origin, origin.name)
        putParam(ParamName.news_id, newsId)
    }
}
