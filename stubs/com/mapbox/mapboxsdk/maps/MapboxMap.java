package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.graphics.RectF;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Mapbox maps SDK's MapboxMap: keeps the style, camera, markers and click
 * listeners, and answers feature queries from the style's GeoJSON sources.
 */
public final class MapboxMap {

    /** Called with the LatLng of a tap; returning true consumes it. */
    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    private final MapView view;
    private final LocationComponent locationComponent = new LocationComponent();
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).build();
    private Style style;

    MapboxMap(MapView view) {
        this.view = view;
    }

    /** The style "loads" at once and the callback runs before this returns. */
    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        // The SDK loads a style asynchronously and calls back only after setStyle has returned.
        style = builder.build();
        callback.onStyleLoaded(style);
    }

    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        setStyle(new Style.Builder().fromUri(uri), callback);
    }

    /** Null until a style has loaded. */
    public Style getStyle() {
        return style;
    }

    public void setCameraPosition(CameraPosition position) {
        camera = position;
    }

    /** Lands on the target at once. */
    public void animateCamera(CameraUpdate update, int durationMs) {
        // durationMs is ignored here; the SDK moves the camera over that many milliseconds.
        camera = update.position;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** The projection for the current camera and view size. */
    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    /**
     * The Point features of the GeoJSON sources behind the given symbol
     * layers that fall inside the screen rectangle.
     */
    public List<Feature> queryRenderedFeatures(RectF box, String... layerIds) {
        List<Feature> found = new ArrayList<>();
        if (style == null) {
            return found;
        }
        Projection projection = getProjection();
        for (Layer layer : style.layers) {
            // An empty layerIds matches no layer here, while the SDK then queries every layer.
            if (!(layer instanceof SymbolLayer) || !Arrays.asList(layerIds).contains(layer.id)) {
                continue;
            }
            for (Source source : style.sources) {
                if (!(source instanceof GeoJsonSource)
                        || !source.id.equals(((SymbolLayer) layer).sourceId)) {
                    continue;
                }
                for (Feature feature : ((GeoJsonSource) source).collection.features()) {
                    if (feature.geometry() instanceof Point) {
                        Point p = (Point) feature.geometry();
                        PointF pixel = projection.toScreenLocation(new LatLng(p.latitude(), p.longitude()));
                        if (box.contains(pixel.x, pixel.y)) {
                            found.add(feature);
                        }
                    }
                }
            }
        }
        return found;
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    /** A tap from the MapView: listeners run in order until one consumes it. */
    void click(LatLng point) {
        for (OnMapClickListener listener : new ArrayList<>(clickListeners)) {
            if (listener.onMapClick(point)) {
                return;
            }
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** A copy, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Removes all markers. */
    public void clear() {
        markers.clear();
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }
}
