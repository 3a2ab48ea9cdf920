package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** Stand-in for the Mapbox maps SDK's Marker, made by MapboxMap.addMarker. */
public final class Marker {

    public final Icon icon;
    public final String title;
    private final LatLng position;

    public Marker(MarkerOptions options) {
        icon = options.icon;
        title = options.title;
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }
}
