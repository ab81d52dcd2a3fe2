/*
 * Presents a Google Maps LatLng as the app's Coordinate, passing latitude and longitude reads
 * through to the wrapped value.
 */
package com.calrofen.interurbanos.mapadapter

import com.google.android.gms.maps.model.LatLng
import com.calrofen.interurbanos.presentation.mapview.Coordinate

/**
 * LatLng wrapper class.
 */
class LatLngAdapter(private val latLng: LatLng) : Coordinate {

    override val latitude: Double get() = latLng.latitude

    override val longitude: Double get() = latLng.longitude
}
