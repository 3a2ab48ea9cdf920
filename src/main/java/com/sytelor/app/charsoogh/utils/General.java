/*
 * Stores the running Application in a static field when it is created, reads the API address from
 * string resources, and builds Volley's request queue only when the first request is added, then
 * reuses it for every later one.
 */
package com.sytelor.app.charsoogh.utils;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.divardashturkey.app.android.R;

/**
 * The app's Application: the API's address and the one Volley RequestQueue.
 */
public class General extends Application {

    private static General instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until the platform has called onCreate.
     */
    public static General getInstance() {
        return instance;
    }

    /** The API's address, the setting R.string.api_url. */
    public String getApiUrl() {
        return getString(R.string.api_url);
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }
}
