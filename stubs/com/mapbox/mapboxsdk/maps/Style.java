/*
 * Exposes the uri, images, sources and layers as public fields, unlike the Mapbox SDK's Style,
 * which keeps them behind methods such as getUri and getLayers.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Mapbox maps SDK's Style: the uri, images, sources and layers it is made of. */
public final class Style {

    public final String uri;
    public final Map<String, Bitmap> images;
    public final List<Source> sources;
    public final List<Layer> layers;

    private Style(Builder builder) {
        uri = builder.uri;
        images = builder.images;
        sources = builder.sources;
        layers = builder.layers;
    }

    /** Called once the style has loaded. */
    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    /** Collects what MapboxMap.setStyle loads. */
    public static class Builder {

        private String uri;
        private final Map<String, Bitmap> images = new HashMap<>();
        private final List<Source> sources = new ArrayList<>();
        private final List<Layer> layers = new ArrayList<>();

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder withImage(String id, Bitmap image) {
            images.put(id, image);
            return this;
        }

        public Builder withSource(Source source) {
            sources.add(source);
            return this;
        }

        public Builder withLayers(Layer... layers) {
            this.layers.addAll(Arrays.asList(layers));
            return this;
        }

        Style build() {
            return new Style(this);
        }
    }
}
