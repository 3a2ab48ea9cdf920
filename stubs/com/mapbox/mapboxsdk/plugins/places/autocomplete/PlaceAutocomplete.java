package com.mapbox.mapboxsdk.plugins.places.autocomplete;

import android.app.Activity;
import android.content.Intent;

import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions;

/**
 * Stand-in for the places plugin's PlaceAutocomplete: builds the Intent for the search screen and
 * reads the chosen place back. The search screen and the geocoder are not part of this stand-in.
 */
public final class PlaceAutocomplete {

    /** Intent action naming the search screen. */
    public static final String ACTION = "com.mapbox.mapboxsdk.plugins.places.PLACE_AUTOCOMPLETE";
    /** Extras: the access token, the PlaceOptions, and the chosen place (CarmenFeature JSON). */
    public static final String EXTRA_ACCESS_TOKEN = "accessToken";
    public static final String EXTRA_OPTIONS = "placeOptions";
    public static final String EXTRA_PLACE = "place";

    private PlaceAutocomplete() {
    }

    /** The place in the result Intent. */
    public static CarmenFeature getPlace(Intent data) {
        return CarmenFeature.fromJson(data.getStringExtra(EXTRA_PLACE));
    }

    public static class IntentBuilder {

        private String accessToken;
        private PlaceOptions placeOptions;

        public IntentBuilder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public IntentBuilder placeOptions(PlaceOptions placeOptions) {
            this.placeOptions = placeOptions;
            return this;
        }

        public Intent build(Activity activity) {
            // activity is ignored here; the SDK builds an explicit Intent for its own search
            // activity.
            return new Intent(ACTION)
                    .putExtra(EXTRA_ACCESS_TOKEN, accessToken)
                    .putExtra(EXTRA_OPTIONS, placeOptions);
        }
    }
}
