// Stand-in for Google Maps' BitmapDescriptor (play-services-maps), written for this project: names
// the drawable resource a marker is drawn with (0: the default marker).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Stand-in only: the drawable resource, read by the stand-in MapView that draws the marker.
     */
    public int getResourceId() {
        return resourceId;
    }
}
