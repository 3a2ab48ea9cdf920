package com.mapbox.mapboxsdk.camera;

/** Stand-in for the Mapbox maps SDK's CameraUpdate: the camera position to move to. */
public final class CameraUpdate {

    public final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
