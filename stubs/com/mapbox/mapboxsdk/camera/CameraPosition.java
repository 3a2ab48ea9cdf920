package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** Stand-in for the Mapbox maps SDK's CameraPosition: target, zoom and tilt (degrees). */
public final class CameraPosition {

    public final LatLng target;
    public final double zoom;
    public final double tilt;

    private CameraPosition(LatLng target, double zoom, double tilt) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
    }

    /** Builds a CameraPosition; unset values are null or 0. */
    public static class Builder {

        private LatLng target;
        private double zoom;
        private double tilt;

        /** target. */
        public Builder a(LatLng target) {
            this.target = target;
            return this;
        }

        /** tilt. */
        public Builder b(double tilt) {
            this.tilt = tilt;
            return this;
        }

        /** zoom. */
        public Builder c(double zoom) {
            this.zoom = zoom;
            return this;
        }

        /** build. */
        public CameraPosition a() {
            return new CameraPosition(target, zoom, tilt);
        }
    }
}
