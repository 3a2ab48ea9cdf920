package com.mapbox.mapboxsdk.style.layers;

/** Stand-in for the Mapbox maps SDK's style Layer. */
public abstract class Layer {

    public final String id;

    protected Layer(String id) {
        this.id = id;
    }
}
