/*
 * Shows stops as map markers: when the zoom rises above thresholdZoom it asks NearbyStopsLoader
 * for the stops of the visible region, and at or below it clears the markers and shows a warning
 * snackbar. The map can open centred on one stop. newInstanceForStop, the search view and an
 * info-window click each supply coordinates and a stop code, which moveToStop turns into a camera
 * move and a pending code. The Loader callbacks are forwarded to NearbyStopsLoader, and
 * updateStops adds markers for a list of stops. The stopCodes set mirrors the markers on the map,
 * so every place that clears the map also clears the set.
 */
package com.calrofen.interurbanos.presentation.map

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager.LoaderCallbacks
import androidx.loader.content.Loader
import com.google.android.material.snackbar.Snackbar
import com.calrofen.interurbanos.analytics.Analytics
import com.calrofen.interurbanos.analytics.AnalyticsEvent
import com.calrofen.interurbanos.analytics.event.TimeListAccessEvent
import com.calrofen.interurbanos.error.ErrorReporter
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.presentation.search.StopSearchView
import com.calrofen.interurbanos.presentation.linestyle.LineStyle
import com.calrofen.interurbanos.presentation.linestyle.LineStyleProvider
import com.calrofen.interurbanos.presentation.linestyle.LineStyleRegistry
import com.calrofen.interurbanos.presentation.map.error.MapError
import com.calrofen.interurbanos.presentation.mapview.MapController
import com.calrofen.interurbanos.presentation.mapview.MapMarker
import com.calrofen.interurbanos.presentation.mapview.MapZoomSource
import com.calrofen.interurbanos.presentation.mapview.MarkerData
import com.calrofen.londontimes.R
import org.json.JSONException
import org.json.JSONObject

class MapFragment : BaseMapFragment(), LoaderCallbacks<Cursor> {

    companion object {

        fun newInstance(): MapFragment {
            return MapFragment()
        }

        /**
         * Coordinates are narrowed to Float for the Bundle. These key strings must match the ones
         * read in onMapLoaded and written in the info-window click listener.
         */
        fun newInstanceForStop(stop: Stop): MapFragment {
            val bundle = Bundle()
            bundle.putFloat("KEY_ARGUMENT_MAP_LATITUDE", stop.latitude.toFloat())
            bundle.putFloat("KEY_ARGUMENT_MAP_LONGTITUDE", stop.longitude.toFloat())
            bundle.putString("KEY_ARGUMENT_MAP_STOPCODE", stop.code)
            return MapFragment().apply {
                arguments = bundle
            }
        }
    }

    private var snackbar: Snackbar? = null
    private var styleProvider: LineStyleProvider? = null
    private var stopsLoader: NearbyStopsLoader? = null
    private val stopCodes = HashSet<String>()
    /**
     * Code of the stop the camera is moving to, cleared once updateStops adds that stop's marker.
     * centerPending is set alongside it in moveToStop.
     */
    private var pendingStopCode: String? = null
    private var centerPending: Boolean = false


    private fun dismissSnackbar() {
        snackbar?.dismiss()
    }


    private fun showSnackbar() {
        snackbar?.show()
    }

    /**
     * A freshly loaded map has no markers, so the tracked codes are reset. With arguments the
     * camera goes to the stored stop; otherwise the base class picks the starting position.
     */
    override fun onMapLoaded() {
        super.onMapLoaded()
        stopCodes.clear()
        val arguments = this.arguments
        if (arguments != null) {
            val latitude = arguments.getFloat("KEY_ARGUMENT_MAP_LATITUDE")
            val longitude = arguments.getFloat("KEY_ARGUMENT_MAP_LONGTITUDE")
            moveToStop(latitude.toDouble(), longitude.toDouble(), arguments.getString("KEY_ARGUMENT_MAP_STOPCODE"))
        } else {
            applyInitialPosition()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        ErrorReporter.reportKeyValue("Map", "Open")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.map, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // A stop chosen in search replaces everything on the map. Clearing markers and codes
        // together lets updateStops redraw the new region from scratch.
        StopSearchView(1, searchItem, loaderManager, object : StopSearchView.StopSelectedListener {
            override fun onStopSelected(stop: Stop) {
                val latitude = stop.latitude.toDouble()
                val longitude = stop.longitude.toDouble()
                mapController!!.clear()
                stopCodes.clear()
                moveToStop(latitude, longitude, stop.code)
            }
        })
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        styleProvider = LineStyleRegistry()
        // The snackbar is indefinite, so it stays visible until onZoomChanged dismisses it after
        // the zoom passes the threshold.
        snackbar = Snackbar.make(view!!, getString(R.string.label_map_zoom_warning), Snackbar.LENGTH_INDEFINITE)
        snackbar!!.view.setBackgroundColor(ContextCompat.getColor(context!!, R.color.map_warning_snack_bg))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Loader callbacks below dereference stopsLoader with !!, so it must be created here
        // before any load starts.
        stopsLoader = NearbyStopsLoader(this, loaderManager)
    }

    /**
     * The device location is skipped while a stop is pending or one was passed in, so it cannot
     * pull the camera away from that stop.
     */
    override fun shouldCenterOnLocation(): Boolean {
        return pendingStopCode == null && arguments?.getString("KEY_ARGUMENT_MAP_STOPCODE") == null
    }

    override fun createInfoWindowAdapter(): MapController.InfoWindowAdapter {
        return StopInfoWindowAdapter(this, styleProvider)
    }

    override fun createInfoWindowClickListener(): MapController.OnInfoWindowClickListener {
        return object : MapController.OnInfoWindowClickListener {
            override fun onInfoWindowClick(marker: MapMarker) {
                try {
                    // The marker keeps the stop as JSON in its tag
                    val jsonObject = JSONObject(marker.getTag())
                    val stop = Stop(jsonObject)
                    Analytics.logEvent(TimeListAccessEvent(AnalyticsEvent.EventOrigin.map, stop.code))
                    val bundle = Bundle()
                    bundle.putFloat("KEY_ARGUMENT_MAP_LATITUDE", stop.latitude.toFloat())
                    bundle.putFloat("KEY_ARGUMENT_MAP_LONGTITUDE", stop.longitude.toFloat())
                    bundle.putString("KEY_ARGUMENT_MAP_STOPCODE", stop.code)
                    // Replacing the arguments means a later onMapLoaded, for example after
                    // returning from the timetable, moves the camera back to this stop instead of
                    // the initial position.
                    arguments = bundle
                    navigator.openStopTimetable(stop.code, stop.style)
                } catch (e: JSONException) {
                    ErrorReporter.reportException(MapError(e))
                }
            }
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return stopsLoader!!.createStopsLoader(context, id, args)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        stopsLoader!!.onStopsLoaded(loader, cursor)
    }

    /**
     * The loader's data is gone, so markers and codes are dropped together to keep the set in step
     * with the map.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        mapController!!.clear()
        stopCodes.clear()
    }

    /**
     * Zoom 17 is used for a single stop. updateStops consumes the pending code when it adds that
     * stop's marker. If the stop's code is already tracked, no marker is added and the code stays
     * pending.
     */
    private fun moveToStop(latitude: Double, longitude: Double, stopCode: String?) {
        this.pendingStopCode = stopCode
        centerPending = true
        moveCamera(latitude, longitude, 17, false)
    }

    // Stops are only loaded above the zoom threshold; below it the markers are cleared and a warning shown
    override fun onZoomChanged(cameraPosition: MapZoomSource) {
        // The comparison is strict, so a zoom equal to thresholdZoom counts as too far out and
        // clears the map.
        if (cameraPosition.zoom > thresholdZoom) {
            dismissSnackbar()
            val visibleRegion = mapController!!.getVisibleRegion()
            stopsLoader?.loadStopsInRegion(visibleRegion, this)
        } else {
            stopCodes.clear()
            mapController!!.clear()
            showSnackbar()
        }
    }

    // Adds markers only for stops not already shown and remembers the codes now on the map
    fun updateStops(stopList: List<Stop>) {
        val regionCodes = ArrayList<String>()
        // For example, with stopCodes {A, B} and stops [B, C], B is skipped, a marker is added for
        // C, and stopCodes becomes {A, B, C}.
        for (stop in stopList) {
            try {
                if (stopCodes.contains(stop.code))
                    regionCodes.add(stop.code)
                else {
                    val markerData = buildMarkerData(stop)
                    val marker = mapController!!.addMarker(markerData)
                    // Only a newly added marker can end the pending move. invalidate() is called
                    // on it so the target stop's marker is refreshed.
                    if (centerPending && pendingStopCode != null && stop.code == pendingStopCode) {
                        centerPending = false
                        pendingStopCode = null
                        marker?.invalidate()
                    }
                    regionCodes.add(stop.code)
                }
            } catch (e: JSONException) {
                ErrorReporter.reportException(MapError(e))
            }
        }
        // The tracked codes stand for the markers on the map: codes outside the new region stay
        // with their markers; a stop that failed to parse is neither drawn nor kept.
        stopCodes.addAll(regionCodes)
    }

    /**
     * The icon comes from the line style registered for the stop's style. The full stop is
     * serialised as JSON into the snippet alongside the name and position.
     */
    private fun buildMarkerData(stop: Stop): MarkerData {
        val style = styleProvider!!.getStyle(stop.style)
        return MarkerData(
            title = stop.name,
            snippet = stop.toJSONObject().toString(),
            latitude = stop.latitude.toDouble(),
            longitude = stop.longitude.toDouble(),
            iconRes = style.getMarkerRes(),
        )
    }

    override fun getTitle(): String {
        return getString(R.string.app_bar_title_map)
    }

    override fun usesLocation(): Boolean {
        return true
    }

    /**
     * Returning 0 and an empty bindAppBar means this screen supplies no app bar layout of its own.
     */
    override fun getAppBarLayoutId(): Int {
        return 0
    }

    override fun bindAppBar(view: View) {}

    /**
     * No single line style applies to this screen, since the map shows stops of every style.
     */
    override fun getTransportService(): LineStyle? {
        return null
    }

    override fun getScreenName(): String {
        return "map"
    }
}
