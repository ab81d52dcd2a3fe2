/*
 * Event newsNotification_receive carrying the news id as its single parameter.
 */
package com.calrofen.interurbanos.analytics.event

import com.calrofen.interurbanos.analytics.AnalyticsEvent

class NewsNotificationReceiveEvent(newsId: String) : AnalyticsEvent() {
    override val name = "newsNotification_receive"

    init {
        putParam(ParamName.news_id, newsId)
    }
}
