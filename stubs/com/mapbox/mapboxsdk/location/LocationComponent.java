package com.mapbox.mapboxsdk.location;

import android.location.Location;

/** Stand-in for the Mapbox maps SDK's LocationComponent: keeps what it is given, draws no puck. */
public final class LocationComponent {

    public LocationComponentActivationOptions options;
    public boolean enabled;
    public int cameraMode;
    public int renderMode;
    public Location location;

    /** activateLocationComponent. */
    public void a(LocationComponentActivationOptions options) {
        this.options = options;
    }

    /** setLocationComponentEnabled. */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    /** setCameraMode (24 = tracking). */
    public void a(int cameraMode) {
        this.cameraMode = cameraMode;
    }

    /** setRenderMode (4 = compass). */
    public void b(int renderMode) {
        this.renderMode = renderMode;
    }

    /** forceLocationUpdate. */
    public void a(Location location) {
        this.location = location;
    }
}
