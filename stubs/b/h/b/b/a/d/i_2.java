package b.h.b.b.a.d;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;

/** Stand-in for the geocoding library's CarmenFeature: a GeoJSON feature read from JSON. */
public final class i_2 {

    private final Feature feature;

    public i_2(String json) {
        feature = Feature.fromJson(json);
    }

    /** geometry. */
    public Geometry c() {
        return feature.geometry();
    }
}
