/*
 * Defines an abstract map facade: subclasses supply markers, camera moves, the visible region and
 * lifecycle hooks named after Android's callbacks. The base class only stores three slots (info
 * window adapter, map-loaded listener, zoom listener), and subclasses read them back through the
 * getters. Click and my-location listeners are abstract instead, so each subclass wires them
 * itself. onCreate receives the Context and saved Bundle, and setMapView accepts a possibly null
 * View.
 */
package com.calrofen.interurbanos.presentation.mapview

import android.content.Context
import android.os.Bundle
import android.view.View

abstract class MapController {
    /**
     * The base class never invokes this; it only holds it for getInfoWindowAdapter.
     */
    private var infoWindowAdapter: InfoWindowAdapter? = null
    private var onMapLoadedListener: OnMapLoadedListener? = null
    private var onZoomChangeListener: OnZoomChangeListener? = null

    fun setOnZoomChangeListener(listener: OnZoomChangeListener?) {
        onZoomChangeListener = listener
    }

    fun getOnZoomChangeListener(): OnZoomChangeListener? {
        return onZoomChangeListener
    }


    fun setOnMapLoadedListener(listener: OnMapLoadedListener?) {
        onMapLoadedListener = listener
    }

    /**
     * Returns a handle whose tag and invalidate() let callers act on the marker later.
     */
    abstract fun addMarker(markerData: MarkerData): MapMarker

    /**
     * Removes every marker added so far.
     */
    abstract fun clear()

    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {
        infoWindowAdapter = adapter
    }

    abstract fun moveCamera(latitude: Double, longitude: Double, zoomLevel: Float)

    abstract fun animateCamera(latitude: Double, longitude: Double, zoomLevel: Float)

    fun getInfoWindowAdapter(): InfoWindowAdapter? {
        return infoWindowAdapter
    }

    fun getOnMapLoadedListener(): OnMapLoadedListener? {
        return onMapLoadedListener
    }

    abstract fun onCreate(context: Context, savedInstanceState: Bundle?)

    abstract fun setMapView(view: View?)

    abstract fun onResume()

    abstract fun onStart()

    abstract fun onPause()

    abstract fun onStop()

    abstract fun onDestroy()

    /**
     * The visible area is given only by its northeast and southwest corners.
     */
    abstract fun getVisibleRegion(): VisibleRegion

    interface OnInfoWindowClickListener {

        fun onInfoWindowClick(marker: MapMarker)
    }


    /**
     * Unlike the stored listeners, this takes a non-null listener and is left to each subclass.
     */
    abstract fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener)

    interface InfoWindowAdapter {

        fun getInfoWindow(marker: MapMarker): View

        fun getInfoContents(marker: MapMarker): View
    }

    interface OnMapLoadedListener {

        fun onMapLoaded()
    }


    interface OnMyLocationButtonClickListener {

        fun onMyLocationButtonClick(): Boolean
    }


    abstract fun setOnMyLocationButtonClickListener(listener: OnMyLocationButtonClickListener)

    interface OnZoomChangeListener {

        // Receives a MapZoomSource, so the listener reads the zoom from it rather than from a raw
        // float.
        fun onZoomChanged(cameraPosition: MapZoomSource)
    }
}
