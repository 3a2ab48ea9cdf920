package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** Stand-in for the Mapbox maps SDK's MarkerOptions, passed to MapboxMap.a (addMarker). */
public final class MarkerOptions {

    Icon icon;
    LatLng position;
    String title;

    /** icon. */
    public MarkerOptions b(Icon icon) {
        this.icon = icon;
        return this;
    }

    /** position. */
    public MarkerOptions a(LatLng position) {
        this.position = position;
        return this;
    }

    /** title. */
    public MarkerOptions b(String title) {
        this.title = title;
        return this;
    }
}
