package com.calrofen.interurbanos.presentation.mapview

/**
 * Latitude and longitude in degrees, kept independent of any map library's own coordinate class.
 */
interface LatLng2 {
    val latitude: Double
    val longitude: Double
}
