/*
 * Event bikeFavorite_refresh carrying the bike station id as its only parameter.
 */
package com.calrofen.interurbanos.analytics.event

import com.calrofen.interurbanos.analytics.AnalyticsEvent

class BikeFavoriteRefreshEvent(bikeStationId: String) : AnalyticsEvent() {
    override val name = "bikeFavorite_refresh"

    init {
        putParam(ParamName.bike_station_id, bikeStationId)
    }
}
