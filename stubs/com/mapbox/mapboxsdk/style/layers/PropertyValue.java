package com.mapbox.mapboxsdk.style.layers;

/** Stand-in for the Mapbox maps SDK's PropertyValue: one layer property's value. */
public final class PropertyValue<T> {

    public final T value;

    PropertyValue(T value) {
        this.value = value;
    }
}
