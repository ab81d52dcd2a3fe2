package com.calrofen.interurbanos.presentation.map

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.calrofen.interurbanos.platform.map.MapViewFactory
import com.calrofen.interurbanos.platform.map.location.LocationProvider
import com.calrofen.interurbanos.platform.map.location.LocationProviderFactory
import com.calrofen.interurbanos.presentation.BaseAppFragment
import com.calrofen.interurbanos.presentation.mapview.MapController
import com.calrofen.interurbanos.presentation.mapview.MapZoomSource

/**
 * A screen holding a map: creates the map controller of the platform, hands it the subclass's
 * callbacks, forwards the lifecycle to it and, when the subclass uses location, centres the map on
 * the device once a fix is known.
 */
abstract class BaseMapFragment : BaseAppFragment() {

    companion object {
        private const val REQUEST_LOCATION = 1
        // Central London, used until a stop or the device location gives a better position.
        private const val DEFAULT_LATITUDE = 51.5074
        private const val DEFAULT_LONGITUDE = -0.1278
        private const val DEFAULT_ZOOM = 15
        private const val LOCATION_ZOOM = 16
    }

    var mapController: MapController? = null

    /**
     * Stops are shown only at zoom levels above this one.
     */
    val thresholdZoom = 14f

    private var locationProvider: LocationProvider? = null
    private var centeredOnLocation = false

    open fun onMapLoaded() {}

    open fun shouldCenterOnLocation(): Boolean {
        return true
    }

    open fun usesLocation(): Boolean {
        return false
    }

    abstract fun createInfoWindowAdapter(): MapController.InfoWindowAdapter

    /**
     * Called when a marker's info window is tapped.
     */
    abstract fun createInfoWindowClickListener(): MapController.OnInfoWindowClickListener

    abstract fun onZoomChanged(cameraPosition: MapZoomSource)

    override fun getLayoutId(): Int {
        return MapViewFactory.getLayoutRes(context)
    }

    /**
     * The controller is made once the subclass has built its view, since its callbacks use what
     * the subclass creates there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = MapViewFactory.createMapView(context)
        controller.setInfoWindowAdapter(createInfoWindowAdapter())
        controller.setOnInfoWindowClickListener(createInfoWindowClickListener())
        controller.setOnMapLoadedListener(object : MapController.OnMapLoadedListener {
            override fun onMapLoaded() {
                this@BaseMapFragment.onMapLoaded()
            }
        })
        controller.setOnZoomChangeListener(object : MapController.OnZoomChangeListener {
            override fun onZoomChanged(cameraPosition: MapZoomSource) {
                this@BaseMapFragment.onZoomChanged(cameraPosition)
            }
        })
        mapController = controller
        controller.setMapView(view)
        controller.onCreate(requireContext(), savedInstanceState)

        if (usesLocation()) {
            locationProvider = LocationProviderFactory.create(activity)
            startLocation()
        }
    }

    fun moveCamera(latitude: Double, longitude: Double, zoom: Int, animate: Boolean) {
        if (animate) {
            mapController?.animateCamera(latitude, longitude, zoom.toFloat())
        } else {
            mapController?.moveCamera(latitude, longitude, zoom.toFloat())
        }
    }

    /**
     * The device location when it is known and wanted, otherwise central London.
     */
    fun applyInitialPosition() {
        val location = if (usesLocation() && shouldCenterOnLocation()) locationProvider?.getLastLocation() else null
        if (location != null) {
            centeredOnLocation = true
            moveCamera(location.latitude, location.longitude, LOCATION_ZOOM, false)
        } else {
            moveCamera(DEFAULT_LATITUDE, DEFAULT_LONGITUDE, DEFAULT_ZOOM, false)
        }
    }

    private fun startLocation() {
        val provider = locationProvider ?: return
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            provider.setListener(object : LocationProvider.LocationListener {
                override fun onLocationChanged(location: Location) {
                    centerOnLocation(location)
                }

                override fun onLocationUnavailable() {}
            })
            provider.startUpdates(requireActivity(), object : LocationProvider.LocationCallback {
                override fun onConnected() {
                    provider.getLastLocation()?.let { centerOnLocation(it) }
                }

                override fun onSuspended() {}

                override fun onFailed() {}
            })
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_LOCATION)
        }
    }

    // Only the first fix moves the map, so later fixes don't pull it away from where the user is.
    private fun centerOnLocation(location: Location) {
        if (!centeredOnLocation && shouldCenterOnLocation()) {
            centeredOnLocation = true
            moveCamera(location.latitude, location.longitude, LOCATION_ZOOM, true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION && locationProvider?.hasPermissions(grantResults) == true) {
            startLocation()
        }
    }

    override fun onStart() {
        super.onStart()
        mapController?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapController?.onResume()
    }

    override fun onPause() {
        mapController?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapController?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        mapController?.onDestroy()
        super.onDestroyView()
    }
}
