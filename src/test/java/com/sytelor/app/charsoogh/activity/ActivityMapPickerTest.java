/*
 * Robolectric tests of the map picker screen, which takes a starting point as the "lat" and "long"
 * extras. The marker starts at those extras, or at the stored point when they are empty. A tap
 * moves the marker, and the done button finishes the screen with the marker's coordinates as
 * strings. Unknown map settings fall back to the streets style and the default pin.
 */
package com.sytelor.app.charsoogh.activity;

import static com.sytelor.app.charsoogh.activity.MapTests.assertAt;
import static com.sytelor.app.charsoogh.activity.MapTests.bitmapOf;
import static com.sytelor.app.charsoogh.activity.MapTests.mapOf;
import static com.sytelor.app.charsoogh.activity.MapTests.store;
import static com.sytelor.app.charsoogh.activity.MapTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;

import com.divardashturkey.app.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityMapPickerTest {

    private static ActivityMapPicker start(String lat, String lng) {
        Intent intent = new Intent().putExtra("lat", lat).putExtra("long", lng);
        return Robolectric.buildActivity(ActivityMapPicker.class, intent).setup().get();
    }

    /**
     * Asserts that there is exactly one marker, so a tap must move the marker rather than add one.
     */
    private static LatLng marker(MapboxMap map) {
        assertEquals(1, map.getMarkers().size());
        return map.getMarkers().get(0).getPosition();
    }

    @Test
    public void pickerStartsAtItsExtrasOrTheStoredPoint() {
        store("mapLatitude", "35.7", "mapLongitude", "51.4");
        assertAt(marker(mapOf(start("36.25", "52.5"))), 36.25, 52.5);
        // Empty extras make the screen use the stored mapLatitude and mapLongitude instead.
        assertAt(marker(mapOf(start("", ""))), 35.7, 51.4);
    }

    @Test
    public void tapMovesTheMarkerAndDoneReturnsIt() {
        ActivityMapPicker activity = start("36.25", "52.5");
        MapboxMap map = mapOf(activity);
        // No appColor is stored in this test, so the button takes the colour shipped as
        // R.color.app_color.
        assertEquals(activity.getColor(R.color.app_color),
                ((FloatingActionButton) activity.findViewById(R.id.fab_success)).getBackgroundTintList().getDefaultColor());

        tap(activity.findViewById(R.id.mapView), new PointF(40, 60));
        PointF marked = map.getProjection().toScreenLocation(marker(map));
        // Half a pixel of slack allows for rounding in the screen-to-map-and-back projection.
        assertEquals(40, marked.x, 0.5);
        assertEquals(60, marked.y, 0.5);

        activity.findViewById(R.id.fab_success).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The extras hold the doubles turned into strings, for example "36.25".
        assertEquals("" + marker(map).getLatitude(), result.getStringExtra("lat"));
        assertEquals("" + marker(map).getLongitude(), result.getStringExtra("long"));
    }

    @Test
    public void unknownMapSettingsFallBackToStreetsAndTheDefaultPin() {
        store("mapSettings", "{style: 'unknown', marker: 'pin9'}");
        ActivityMapPicker activity = start("", "");
        MapboxMap map = mapOf(activity);

        assertEquals("mapbox://styles/mapbox/streets-v11", map.getStyle().uri);
        // markerIcon is the bitmap the activity chose for its pin.
        assertTrue(bitmapOf(activity, R.drawable.mapbox_marker_icon_default).sameAs(activity.markerIcon));
    }
}
