/*
 * Pairs a list of schedule times with their stop, which may be null.
 */
package com.calrofen.interurbanos.data.model

data class TimeScheduleList(val busStop: Stop?, val times: List<TimeSchedule>)
