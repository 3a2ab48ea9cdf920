package com.mapbox.mapboxsdk;

import android.content.Context;

/** Stand-in for the Mapbox maps SDK's Mapbox singleton: it only keeps the access token. */
public final class Mapbox {

    private static final Mapbox INSTANCE = new Mapbox();
    private static String accessToken;

    private Mapbox() {
    }

    /** getInstance: stores the token for later map and search calls. */
    public static Mapbox getInstance(Context context, String token) {
        accessToken = token;
        return INSTANCE;
    }

    public static String getAccessToken() {
        return accessToken;
    }
}
