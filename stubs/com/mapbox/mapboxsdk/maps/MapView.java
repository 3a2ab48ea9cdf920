package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the Mapbox maps SDK's MapView: draws nothing, owns one MapboxMap and turns a tap
 * into a map click at the LatLng under the finger.
 */
public class MapView extends View {

    private final MapboxMap map = new MapboxMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** getMapAsync: hands the map over later on the main thread, as the SDK does. */
    public void a(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    // Lifecycle: onCreate, onSaveInstanceState, onDestroy, onLowMemory, onPause, onResume,
    // onStart, onStop. Nothing to do without a renderer.
    public void a(Bundle savedInstanceState) {
    }

    public void b(Bundle outState) {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void g() {
    }

    public void h() {
    }

    public void i() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.click(map.n().b(event.getX(), event.getY()));
        }
        return true;
    }
}
