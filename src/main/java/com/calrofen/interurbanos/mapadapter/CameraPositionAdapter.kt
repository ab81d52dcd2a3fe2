/*
 * Exposes a Google Maps camera position's zoom as a MapZoomSource, reading it again on each
 * access.
 */
package com.calrofen.interurbanos.mapadapter

import com.google.android.gms.maps.model.CameraPosition
import com.calrofen.interurbanos.presentation.mapview.MapZoomSource

/**
 * CameraPosition wrapper class.
 */
class CameraPositionAdapter(private val cameraPosition: CameraPosition) : MapZoomSource {
    override val zoom: Float get() = cameraPosition.zoom
}
