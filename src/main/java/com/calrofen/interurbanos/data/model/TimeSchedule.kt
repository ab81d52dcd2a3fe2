/*
 * Describes one timed entry of a trip: its route, its place in the stop sequence, its arrival and
 * departure times and its destination.
 */
package com.calrofen.interurbanos.data.model

import java.util.Date

data class TimeSchedule(val routeId: String, val routeShortName: String, val type: Int, val tripId: String,
                        val stopSequence: Int, val arrivalTime: Date, val departureTime: Date, val destination: String)
