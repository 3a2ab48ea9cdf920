package com.mapbox.mapboxsdk.style.sources;

/** Stand-in for the Mapbox maps SDK's style Source. */
public abstract class Source {

    public final String id;

    protected Source(String id) {
        this.id = id;
    }
}
