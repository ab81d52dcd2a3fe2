/*
 * Picks the map implementation. Whatever context is passed, even null, it always returns a
 * GoogleMapView controller and the matching fragment_map_gms layout.
 */
package com.calrofen.interurbanos.platform.map

import android.content.Context
import com.calrofen.interurbanos.gms.map.GoogleMapView
import com.calrofen.interurbanos.presentation.mapview.MapController
import com.calrofen.londontimes.R

class MapViewFactory {

    companion object {

        fun createMapView(context: Context?): MapController {
            return GoogleMapView()
        }

        fun getLayoutRes(context: Context?) = R.layout.fragment_map_gms
    }
}
