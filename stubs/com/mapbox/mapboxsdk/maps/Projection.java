package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Stand-in for the Mapbox maps SDK's Projection: Web Mercator with a world 512 * 2^zoom pixels
 * wide and the camera target at the view's centre (tilt ignored).
 */
public final class Projection {

    private final double world;
    private final double originX;
    private final double originY;

    /**
     * Bearing is ignored too, so this differs from the SDK on a rotated map.
     */
    Projection(CameraPosition camera, int width, int height) {
        world = 512 * Math.pow(2, camera.zoom);
        originX = x(camera.target.getLongitude()) - width / 2.0;
        originY = y(camera.target.getLatitude()) - height / 2.0;
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * world;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    public PointF toScreenLocation(LatLng latLng) {
        return new PointF((float) (x(latLng.getLongitude()) - originX), (float) (y(latLng.getLatitude()) - originY));
    }

    /** The inverse, used by MapView for taps. */
    LatLng fromScreenLocation(PointF point) {
        double mx = (point.x + originX) / world;
        double my = (point.y + originY) / world;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, mx * 360 - 180);
    }
}
