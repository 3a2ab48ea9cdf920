/*
 * Robolectric tests of the full-width map screen. Each test sets the server field, so stopServer
 * can shut it down afterwards. Most tests go through start, which stores map settings, a starting
 * point and a colour, serves three ads and builds the activity. The tests then check the markers,
 * style, pin image and camera, the preview dialog a marker tap opens and the screen it leads to,
 * and the error view when the request fails.
 */
package com.sytelor.app.charsoogh.activity;

import static com.sytelor.app.charsoogh.activity.MapTests.assertCamera;
import static com.sytelor.app.charsoogh.activity.MapTests.bitmapOf;
import static com.sytelor.app.charsoogh.activity.MapTests.idleUntil;
import static com.sytelor.app.charsoogh.activity.MapTests.mapOf;
import static com.sytelor.app.charsoogh.activity.MapTests.serve;
import static com.sytelor.app.charsoogh.activity.MapTests.store;
import static com.sytelor.app.charsoogh.activity.MapTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import apiserver.StubApiServer;

import com.divardashturkey.app.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityFullWidthMapTest {

    /**
     * The third ad has no lat or long, so the stub sends "" for both and the ad should stay off
     * the map. The first title is long enough that the map shows it shortened.
     */
    private static final String ADS = "[{id: '1', title: 'Red bike for sale', content: 'Little used.', image: '', lat: '35.7', long: '51.4'},"
            + "{id: '2', title: 'Old piano', content: 'Collect it.', image: '', lat: '35.0', long: '51.0'},"
            + "{id: '3', title: 'Flat to rent', content: 'No place.', image: ''}]";

    private StubApiServer server;

    @After
    public void stopServer() {
        // Every test must assign server, or this throws a NullPointerException.
        server.stop();
    }

    /**
     * Settings are stored before the activity is built, because it reads them while starting. The
     * server is up before setup, so the request for ads finds it.
     */
    private ActivityFullWidthMap start(String mapSettings) throws Exception {
        store("mapSettings", mapSettings, "mapLatitude", "35.7", "mapLongitude", "51.4", "appColor", "FF5722");
        server = serve(ADS);
        return Robolectric.buildActivity(ActivityFullWidthMap.class).setup().get();
    }

    @Test
    public void fullMapShowsTheAdsWithALocation() throws Exception {
        ActivityFullWidthMap activity = start("{style: 'dark', marker: 'pin2', zoom: '7'}");
        MapboxMap map = mapOf(activity);

        // The huge rectangle covers the whole screen, so this returns every rendered feature
        // queried under the id "1".
        List<Feature> features = map.queryRenderedFeatures(new RectF(-1e9f, -1e9f, 1e9f, 1e9f), "1");
        // Two, not three, because the third ad has no location.
        assertEquals(2, features.size());
        assertEquals("Red bike ...", features.get(0).getStringProperty("title"));
        assertEquals("Old piano", features.get(1).getStringProperty("title"));
        assertEquals("mapbox://styles/mapbox/dark-v10", map.getStyle().uri);
        assertTrue(bitmapOf(activity, R.drawable.pin2).sameAs(map.getStyle().images.get("1")));
        // The camera starts at the stored point 35.7, 51.4, at the zoom of 7 given in mapSettings.
        assertCamera(map, 35.7, 51.4, 7);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_ll).getVisibility());
        // The stored "FF5722" is read as an opaque colour, 0xFFFF5722.
        assertEquals(0xFFFF5722, ((FloatingActionButton) activity.findViewById(R.id.fab)).getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void tapOnAMarkerPreviewsItsAd() throws Exception {
        ActivityFullWidthMap activity = start("{style: 'streets', marker: 'pin1', zoom: '7'}");
        MapboxMap map = mapOf(activity);
        View mapView = activity.findViewById(R.id.mapView);

        // A tap at (5, 5) hits no marker, so no dialog opens.
        tap(mapView, new PointF(5, 5));
        assertNull(ShadowDialog.getLatestDialog());

        // The first marker's point is projected back to the screen, so the tap lands exactly on
        // it.
        Point point = (Point) map.queryRenderedFeatures(new RectF(-1e9f, -1e9f, 1e9f, 1e9f), "1").get(0).geometry();
        tap(mapView, map.getProjection().toScreenLocation(new LatLng(point.latitude(), point.longitude())));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Red bike ...", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Little used.", ((TextView) dialog.findViewById(R.id.desc_tv)).getText().toString());

        dialog.findViewById(R.id.card_show_more).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySingleAdvertise.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("postId"));
        // resolveActivity is non-null only when the manifest declares the single-ad screen.
        // Building it then checks that it starts with this intent.
        assertNotNull(started.resolveActivity(activity.getPackageManager()));
        Robolectric.buildActivity(ActivitySingleAdvertise.class, started).setup();
    }

    @Test
    public void failedRequestShowsTheErrorInPlaceOfLoading() throws Exception {
        // Stopping the server at once leaves its port closed, so the screen's request fails.
        server = serve(ADS);
        server.stop();
        ActivityFullWidthMap activity = Robolectric.buildActivity(ActivityFullWidthMap.class).setup().get();

        // The failure comes back from Volley's thread, so the test polls the main looper until the
        // error view shows.
        idleUntil(() -> activity.findViewById(R.id.error_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_ll).getVisibility());
    }

    @Test
    public void unknownMapSettingsFallBackToStreetsTheDefaultPinAndZoomFive() throws Exception {
        // An unknown style, an unknown marker name and an empty zoom each fall back: to streets,
        // to the default Mapbox pin and to zoom 5.
        ActivityFullWidthMap activity = start("{style: 'unknown', marker: 'pin9', zoom: ''}");
        MapboxMap map = mapOf(activity);

        assertEquals("mapbox://styles/mapbox/streets-v11", map.getStyle().uri);
        assertTrue(bitmapOf(activity, R.drawable.mapbox_marker_icon_default).sameAs(map.getStyle().images.get("1")));
        assertEquals(5, map.getCameraPosition().zoom, 1e-9);
    }
}
