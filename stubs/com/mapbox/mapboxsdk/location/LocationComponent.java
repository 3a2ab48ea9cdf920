package com.mapbox.mapboxsdk.location;

import android.location.Location;

/** Stand-in for the Mapbox maps SDK's LocationComponent: keeps what it is given, draws no puck. */
public final class LocationComponent {

    public LocationComponentActivationOptions options;
    public boolean enabled;
    public int cameraMode;
    public int renderMode;
    public Location location;

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        this.options = options;
    }

    /**
     * Nothing here needs activation first; Mapbox's component throws when used before
     * activateLocationComponent.
     */
    public void setLocationComponentEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void forceLocationUpdate(Location location) {
        this.location = location;
    }
}
