/*
 * Keeps only icon, position and title; Mapbox's also has a snippet.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** Stand-in for the Mapbox maps SDK's MarkerOptions, passed to MapboxMap.addMarker. */
public final class MarkerOptions {

    Icon icon;
    LatLng position;
    String title;

    public MarkerOptions icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
