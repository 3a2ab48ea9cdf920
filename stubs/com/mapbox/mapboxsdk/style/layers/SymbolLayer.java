package com.mapbox.mapboxsdk.style.layers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the Mapbox maps SDK's SymbolLayer: icons and labels for one source's features. */
public final class SymbolLayer extends Layer {

    public final String sourceId;
    public final List<PropertyValue<?>> properties = new ArrayList<>();

    public SymbolLayer(String id, String sourceId) {
        super(id);
        this.sourceId = sourceId;
    }

    public SymbolLayer withProperties(PropertyValue<?>... properties) {
        // Repeats are appended; the SDK replaces a property by name.
        this.properties.addAll(Arrays.asList(properties));
        return this;
    }
}
