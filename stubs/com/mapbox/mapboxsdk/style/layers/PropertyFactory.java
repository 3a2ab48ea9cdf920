/*
 * Each maker wraps only the value, with no property name, unlike the Mapbox SDK, whose
 * PropertyValue carries the property's name beside its value.
 */
package com.mapbox.mapboxsdk.style.layers;

/**
 * Stand-in for the Mapbox maps SDK's PropertyFactory: the renamed icon and text property makers
 * the full map's SymbolLayer uses; each wraps its value.
 */
public final class PropertyFactory {

    private PropertyFactory() {
    }

    public static PropertyValue<Float> a(float value) {
        return new PropertyValue<>(value);
    }

    public static PropertyValue<Boolean> a(boolean value) {
        return new PropertyValue<>(value);
    }

    public static PropertyValue<Float> b(float value) {
        return new PropertyValue<>(value);
    }

    public static PropertyValue<String> b(String value) {
        return new PropertyValue<>(value);
    }

    public static PropertyValue<Boolean> b(boolean value) {
        return new PropertyValue<>(value);
    }

    public static PropertyValue<Boolean> c(boolean value) {
        return new PropertyValue<>(value);
    }

    public static PropertyValue<Float> c(float value) {
        return new PropertyValue<>(value);
    }

    /** A color. */
    public static PropertyValue<Integer> c(int value) {
        return new PropertyValue<>(value);
    }

    public static PropertyValue<Float> d(float value) {
        return new PropertyValue<>(value);
    }

    /** A color. */
    public static PropertyValue<Integer> d(int value) {
        return new PropertyValue<>(value);
    }

    public static PropertyValue<Float> e(float value) {
        return new PropertyValue<>(value);
    }
}
