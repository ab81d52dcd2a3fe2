/*
 * Parameterless event cardNotification_open, so its params map stays null.
 */
package com.calrofen.interurbanos.analytics.event

import com.calrofen.interurbanos.analytics.AnalyticsEvent

class CardNotificationOpenEvent : AnalyticsEvent() {
    override val name = "cardNotification_open"
}
