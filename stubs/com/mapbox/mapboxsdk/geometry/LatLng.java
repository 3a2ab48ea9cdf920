package com.mapbox.mapboxsdk.geometry;

/** Stand-in for the Mapbox maps SDK's LatLng, in degrees. */
public final class LatLng {

    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        // Unlike the SDK's LatLng, no latitude range check.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
