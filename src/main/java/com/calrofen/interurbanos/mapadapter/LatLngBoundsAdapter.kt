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
    override fun getNortheast(): LatLng2 = LatLngAdapter(latLngBounds.northeast)

    override fun getSouthwest(): LatLng2 = LatLngAdapter(latLngBounds.southwest)
}
