package com.mapbox.mapboxsdk.camera;

/** Stand-in for the Mapbox maps SDK's CameraUpdateFactory. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** newCameraPosition. */
    public static CameraUpdate a(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
