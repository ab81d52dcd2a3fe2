/*
 * Callback fired when the show-schedules button in a list row is tapped.
 */
package com.calrofen.interurbanos.presentation.timelist.adapter

interface ShowSchedulesListener {
    fun onShowSchedulesClick()
}
