package com.mapbox.mapboxsdk.location.modes;

/** Stand-in for the Mapbox maps SDK's CameraMode: the mode the screens use. */
public final class CameraMode {

    /** The camera follows the device's location. */
    public static final int TRACKING = 24;

    private CameraMode() {
    }
}
