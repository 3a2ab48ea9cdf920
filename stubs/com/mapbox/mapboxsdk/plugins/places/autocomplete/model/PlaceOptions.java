package com.mapbox.mapboxsdk.plugins.places.autocomplete.model;

import java.io.Serializable;

/** Stand-in for the places plugin's PlaceOptions: the search screen's look; rides in an Intent. */
public final class PlaceOptions implements Serializable {

    /** The view mode that shows results as cards. */
    public static final int MODE_CARDS = 2;

    public final int backgroundColor;
    public final int limit;
    public final int viewMode;

    private PlaceOptions(Builder builder, int viewMode) {
        backgroundColor = builder.backgroundColor;
        limit = builder.limit;
        this.viewMode = viewMode;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private int backgroundColor;
        private int limit;

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        /** The most results shown. */
        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public PlaceOptions build(int viewMode) {
            return new PlaceOptions(this, viewMode);
        }
    }
}
