package com.calrofen.interurbanos.mapadapter

import com.google.android.gms.maps.model.LatLngBounds
import com.calrofen.interurbanos.presentation.mapview.LatLng2
import com.calrofen.interurbanos.presentation.mapview.VisibleRegion2

/**
 * LatLngBounds wrapper class.
 */
class LatLngBoundsAdapter(private val latLngBounds: LatLngBounds) : VisibleRegion2 {

    /**
     * Each call wraps the corner in a new adapter rather than caching one.
     */
    override val northeast: LatLng2 get() = LatLngAdapter(latLngBounds.northeast)

    override val southwest: LatLng2 get() = LatLngAdapter(latLngBounds.southwest)
}
