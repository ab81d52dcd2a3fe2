/*
 * Adapts a Google Maps marker to MapMarker: invalidating shows its info window again, and the tag
 * is the marker's snippet text.
 */
package com.calrofen.interurbanos.mapadapter

import com.google.android.gms.maps.model.Marker
import com.calrofen.interurbanos.presentation.mapview.MapMarker

class MarkerAdapter(private val marker: Marker) : MapMarker {
    override fun invalidate() {
        marker.showInfoWindow()
    }

    override fun getTag(): String {
        return marker.snippet
    }
}
