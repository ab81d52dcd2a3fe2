package com.calrofen.interurbanos

import com.calrofen.londontimes.R

/**
 * The view ids the Kotlin view holders look up, in one place: time schedule rows and the native ad
 * row of the time list.
 */
object ViewIds {
    val timeSchedulesErrorLabel = R.id.timeSchedulesErrorLabel
    val buttonShowTimeSchedules = R.id.buttonShowTimeSchedules
    val serviceTextView = R.id.serviceTextView
    val timeTextView = R.id.timeTextView
    val destinationTextView = R.id.destinationTextView
    val native_ad_view = R.id.native_ad_view
    val primary = R.id.primary
    val secondary = R.id.secondary
    val cta = R.id.cta
    val icon = R.id.icon
    val rating_bar = R.id.rating_bar
}
