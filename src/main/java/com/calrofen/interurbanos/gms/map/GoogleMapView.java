/*
 * Adapts the app's MapController calls to a Google Maps MapView, which may be attached before or
 * after onCreate and may be swapped later. onCreate and setMapView both lead to createMap, which
 * starts the MapView and asks for the GoogleMap once both have happened. onMapReady then stores
 * the map, wires the Google Maps callbacks to the listeners kept by MapController and by this
 * class, and replays a pending camera move. Until then the marker, clear and region calls do
 * nothing or return empty values, and the lifecycle methods forward to whichever MapView is
 * current.
 */
package com.calrofen.interurbanos.gms.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calrofen.interurbanos.mapadapter.CameraPositionAdapter;
import com.calrofen.interurbanos.mapadapter.LatLngBoundsAdapter;
import com.calrofen.interurbanos.mapadapter.MarkerAdapter;
import com.calrofen.interurbanos.presentation.mapview.MapController;
import com.calrofen.interurbanos.presentation.mapview.MapMarker;
import com.calrofen.interurbanos.presentation.mapview.MarkerData;
import com.calrofen.interurbanos.presentation.mapview.VisibleRegion;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The map controller on Google Maps: drives the MapView found in the screen's layout. Camera moves
 * asked for before the map is ready are applied once it is. A tap on a marker's info window goes
 * to the OnInfoWindowClickListener, and every camera stop to the OnZoomChangeListener.
 */
public class GoogleMapView extends MapController implements OnMapReadyCallback {

    /**
     * The MapView in use, found by setMapView; null before that, after setMapView(null) and after
     * onDestroy.
     */
    private MapView mapView;
    /**
     * Set only in onMapReady and cleared when the view changes or on onDestroy; each map call
     * tests it, so null means the map is not ready yet.
     */
    private GoogleMap googleMap;
    /**
     * True from onCreate until onDestroy; MapView.onCreate waits for it even when the view arrives
     * first.
     */
    private boolean created;
    /**
     * Kept so a MapView set after onCreate still receives the host's saved state.
     */
    private Bundle savedInstanceState;
    /**
     * Holds only the latest camera request made before the map was ready; an earlier one is
     * overwritten.
     */
    private CameraUpdate pendingCamera;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        this.created = true;
        this.savedInstanceState = savedInstanceState;
        createMap();
    }

    /**
     * The view may be the MapView itself or a layout holding one; null lets the map go.
     */
    @Override
    public void setMapView(View view) {
        // The same view found again changes nothing, so repeated calls with one layout do not
        // restart the map.
        MapView found = findMapView(view);
        if (found != mapView) {
            mapView = found;
            // The old map belongs to the old view, so it is dropped and a new one is requested for
            // the new view; none is requested when found is null.
            googleMap = null;
            createMap();
        }
    }

    private void createMap() {
        // Needs all three: onCreate seen, a view present and no map yet; either onCreate or
        // setMapView may be the call that completes them.
        if (created && mapView != null && googleMap == null) {
            mapView.onCreate(savedInstanceState);
            mapView.getMapAsync(this);
        }
    }

    /**
     * Depth-first in child order, returning the first MapView met; for a FrameLayout holding a
     * TextView and a LinearLayout that holds a MapView, it returns that MapView. A null view or a
     * tree without one gives null.
     */
    private static MapView findMapView(View view) {
        if (view instanceof MapView) {
            return (MapView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MapView found = findMapView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        // The view was dropped by setMapView(null) or onDestroy while the map loaded, so this map
        // is not kept.
        if (mapView == null) {
            return;
        }
        googleMap = map;
        // The adapter is looked up on each call, so one set later takes effect without rebinding;
        // returning null leaves Google Maps its default window.
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                InfoWindowAdapter adapter = getInfoWindowAdapter();
                return adapter == null ? null : adapter.getInfoWindow(new MarkerAdapter(marker));
            }

            @Override
            public View getInfoContents(Marker marker) {
                InfoWindowAdapter adapter = getInfoWindowAdapter();
                return adapter == null ? null : adapter.getInfoContents(new MarkerAdapter(marker));
            }
        });
        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Read at tap time, so setOnInfoWindowClickListener works both before and after
                // the map is ready.
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(new MarkerAdapter(marker));
                }
            }
        });
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Fires whenever a camera move ends, from code or from a gesture, and hands the
                // listener the position at that moment.
                OnZoomChangeListener listener = getOnZoomChangeListener();
                if (listener != null) {
                    listener.onZoomChanged(new CameraPositionAdapter(map.getCameraPosition()));
                }
            }
        });
        map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                OnMapLoadedListener listener = getOnMapLoadedListener();
                if (listener != null) {
                    listener.onMapLoaded();
                }
            }
        });
        // A my-location listener given before the map was ready is bound now.
        applyMyLocationButtonClickListener();
        // A move or an animation asked for early is applied here as an instant move.
        if (pendingCamera != null) {
            map.moveCamera(pendingCamera);
            pendingCamera = null;
        }
    }

    /**
     * Null while the map is not ready.
     */
    @Override
    public MapMarker addMarker(MarkerData markerData) {
        // Without a map no marker is made, so callers must handle null.
        if (googleMap == null) {
            return null;
        }
        // The icon is built from the drawable resource id carried by the marker data.
        Marker marker = googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(markerData.getLatitude(), markerData.getLongitude()))
                .title(markerData.getTitle())
                .snippet(markerData.getSnippet())
                .icon(BitmapDescriptorFactory.fromResource(markerData.getIconRes())));
        return new MarkerAdapter(marker);
    }

    @Override
    public void clear() {
        if (googleMap != null) {
            googleMap.clear();
        }
    }

    @Override
    public void moveCamera(double latitude, double longitude, float zoomLevel) {
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoomLevel);
        // Before the map is ready the update is kept and replayed by onMapReady.
        if (googleMap != null) {
            googleMap.moveCamera(update);
        } else {
            pendingCamera = update;
        }
    }

    @Override
    public void animateCamera(double latitude, double longitude, float zoomLevel) {
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoomLevel);
        // An animation asked for early is stored the same way, so it later jumps to the target
        // instead of animating.
        if (googleMap != null) {
            googleMap.animateCamera(update);
        } else {
            pendingCamera = update;
        }
    }

    /**
     * An empty region at 0,0 while the map is not ready.
     */
    @Override
    public VisibleRegion getVisibleRegion() {
        if (googleMap == null) {
            // Both corners at 0,0 still form valid bounds, covering no area.
            return new LatLngBoundsAdapter(new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0)));
        }
        return new LatLngBoundsAdapter(googleMap.getProjection().getVisibleRegion().latLngBounds);
    }

    @Override
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    @Override
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        this.myLocationButtonClickListener = listener;
        applyMyLocationButtonClickListener();
    }

    private void applyMyLocationButtonClickListener() {
        if (googleMap == null) {
            return;
        }
        // Copied to a final local for the anonymous class; a null listener clears the one on the
        // map. Returning true from the callback tells Google Maps to skip its own move to the
        // location.
        final OnMyLocationButtonClickListener listener = myLocationButtonClickListener;
        googleMap.setOnMyLocationButtonClickListener(listener == null ? null
                : new GoogleMap.OnMyLocationButtonClickListener() {
                    @Override
                    public boolean onMyLocationButtonClick() {
                        return listener.onMyLocationButtonClick();
                    }
                });
    }

    @Override
    public void onStart() {
        // Each lifecycle call is forwarded to the MapView, as it needs, only while a view is set.
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Resetting created means a view set later waits for the next onCreate before the map
        // starts.
        mapView = null;
        googleMap = null;
        created = false;
    }
}
