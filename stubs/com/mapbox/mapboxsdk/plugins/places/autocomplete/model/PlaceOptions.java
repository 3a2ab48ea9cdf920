package com.mapbox.mapboxsdk.plugins.places.autocomplete.model;

import java.io.Serializable;

/** Stand-in for the places plugin's PlaceOptions: the search screen's look; rides in an Intent. */
public final class PlaceOptions implements Serializable {

    public final int backgroundColor;
    public final int limit;
    public final int viewMode;

    private PlaceOptions(Builder builder, int viewMode) {
        backgroundColor = builder.backgroundColor;
        limit = builder.limit;
        this.viewMode = viewMode;
    }

    /** builder. */
    public static Builder o() {
        return new Builder();
    }

    public static class Builder {

        private int backgroundColor;
        private int limit;

        /** backgroundColor. */
        public Builder a(int color) {
            backgroundColor = color;
            return this;
        }

        /** limit: the most results shown. */
        public Builder c(int limit) {
            this.limit = limit;
            return this;
        }

        /** build(viewMode). */
        public PlaceOptions b(int viewMode) {
            return new PlaceOptions(this, viewMode);
        }
    }
}
