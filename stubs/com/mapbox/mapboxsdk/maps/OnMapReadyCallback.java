package com.mapbox.mapboxsdk.maps;

/** Stand-in for the Mapbox maps SDK's OnMapReadyCallback, called by MapView.getMapAsync. */
public interface OnMapReadyCallback {

    void onMapReady(MapboxMap mapboxMap);
}
