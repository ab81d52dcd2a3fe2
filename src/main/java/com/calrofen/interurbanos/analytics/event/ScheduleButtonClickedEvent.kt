/*
 * Event scheduleButton_clicked carrying the stop code under stop_code.
 */
package com.calrofen.interurbanos.analytics.event

import com.calrofen.interurbanos.analytics.AnalyticsEvent

class ScheduleButtonClickedEvent(stopCode: String) : AnalyticsEvent() {
    override val name = "scheduleButton_clicked"

    init {
        putParam(ParamName.stop_code, stopCode)
    }
}
