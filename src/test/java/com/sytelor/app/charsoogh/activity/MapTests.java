/*
 * Static helpers for the map screen tests. They write settings to the same "settings" preferences
 * that AppSettings reads, and start the stub API server on the port of the app's API address. They
 * poll the main looper until a condition holds, get a screen's map once its style has loaded,
 * compare positions and camera with a tolerance of 1e-9, and simulate taps.
 */
package com.sytelor.app.charsoogh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import apiserver.StubApiServer;

import com.divardashturkey.app.android.R;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the screens' tests share: stored settings, the API server, the map behind a screen, taps and waiting. */
final class MapTests {

    private MapTests() {
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    static void store(String... keysAndValues) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // commit writes synchronously, so the values are stored before an activity built next
        // reads them.
        editor.commit();
    }

    /** Starts the stub API server where the app's API address setting points, holding these ads. */
    static StubApiServer serve(String ads) throws IOException {
        StubApiServer server = new StubApiServer(
                URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_url)).getPort(), ads);
        server.start();
        return server;
    }

    /** Runs the main looper until the condition holds, as answers from other threads arrive. */
    static void idleUntil(BooleanSupplier condition) {
        // Gives up with a "timed out" assertion after ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling comes before the check, so a condition that is already true returns after one
            // pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep lets other threads post their answers before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen's map, once its style has loaded. */
    static MapboxMap mapOf(Activity activity) {
        // A one-element array lets the callback hand the map out of the lambda.
        MapboxMap[] map = new MapboxMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        // getMapAsync alone is not enough: the tests also need the style, so the wait lasts until
        // getStyle is non-null.
        idleUntil(() -> map[0] != null && map[0].getStyle() != null);
        return map[0];
    }

    static void assertAt(LatLng point, double lat, double lng) {
        assertEquals(lat, point.getLatitude(), 1e-9);
        assertEquals(lng, point.getLongitude(), 1e-9);
    }

    static void assertCamera(MapboxMap map, double lat, double lng, double zoom) {
        CameraPosition camera = map.getCameraPosition();
        assertAt(camera.target, lat, lng);
        assertEquals(zoom, camera.zoom, 1e-9);
    }

    static Bitmap bitmapOf(Context context, int drawable) {
        // This throws ClassCastException for a drawable that is not a BitmapDrawable.
        return ((BitmapDrawable) context.getDrawable(drawable)).getBitmap();
    }

    static void tap(View view, PointF at) {
        // A down and an up at the same point make a tap. Idling afterwards runs the handlers the
        // tap posted.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
