package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

/** Stand-in for the Mapbox maps SDK's GeoJsonSource: holds its features. */
public final class GeoJsonSource extends Source {

    public final FeatureCollection collection;

    public GeoJsonSource(String id, FeatureCollection collection) {
        super(id);
        this.collection = collection;
    }
}
