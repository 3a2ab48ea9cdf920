package com.mapbox.mapboxsdk.u.a.a;

import android.app.Activity;
import android.content.Intent;

import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions;

import b.h.b.b.a.d.i_2;

/**
 * Stand-in for the places plugin's PlaceAutocomplete: builds the Intent for the search screen and
 * reads the chosen place back. The search screen and the geocoder are not part of this stand-in.
 */
public final class b_2 {

    /** Intent action naming the search screen. */
    public static final String ACTION = "com.mapbox.mapboxsdk.plugins.places.PLACE_AUTOCOMPLETE";
    /** Extras: the access token, the PlaceOptions, and the chosen place (GeoJSON feature JSON). */
    public static final String EXTRA_ACCESS_TOKEN = "accessToken";
    public static final String EXTRA_OPTIONS = "placeOptions";
    public static final String EXTRA_PLACE = "place";

    private b_2() {
    }

    /** getPlace: the feature in the result Intent. */
    public static i_2 a(Intent data) {
        return new i_2(data.getStringExtra(EXTRA_PLACE));
    }

    /** PlaceAutocomplete.IntentBuilder. */
    public static class a_2 {

        private String accessToken;
        private PlaceOptions placeOptions;

        /** accessToken. */
        public a_2 a(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        /** placeOptions. */
        public a_2 a(PlaceOptions placeOptions) {
            this.placeOptions = placeOptions;
            return this;
        }

        /** build. */
        public Intent a(Activity activity) {
            return new Intent(ACTION)
                    .putExtra(EXTRA_ACCESS_TOKEN, accessToken)
                    .putExtra(EXTRA_OPTIONS, placeOptions);
        }
    }
}
