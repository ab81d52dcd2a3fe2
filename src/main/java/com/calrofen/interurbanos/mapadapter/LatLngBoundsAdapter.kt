/*
 * Exposes map bounds as a VisibleRegion. Each corner read wraps the current LatLng in a new
 * LatLngAdapter, so repeated reads return different objects.
 */
package com.calrofen.interurbanos.mapadapter

import com.google.android.gms.maps.model.LatLngBounds
import com.calrofen.interurbanos.presentation.mapview.Coordinate
import com.calrofen.interurbanos.presentation.mapview.VisibleRegion

/**
 * LatLngBounds wrapper class.
 */
class LatLngBoundsAdapter(private val latLngBounds: LatLngBounds) : VisibleRegion {

    override val northeast: Coordinate get() = LatLngAdapter(latLngBounds.northeast)

    override val southwest: Coordinate get() = LatLngAdapter(latLngBounds.southwest)
}
