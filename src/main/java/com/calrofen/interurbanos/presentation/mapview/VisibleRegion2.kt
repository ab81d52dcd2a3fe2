package com.calrofen.interurbanos.presentation.mapview

/**
 * A map viewport given by two opposite corners, northeast and southwest.
 */
interface VisibleRegion2 {
    val northeast: LatLng2
    val southwest: LatLng2
}
