/*
 * Tests of the jobs both map screens share. Each test loops over the full-width map and the
 * picker. The checks cover: place search carrying the Mapbox token and moving the camera; a GPS
 * fix moving the camera and, in the picker, the marker; the toast on a denied location permission;
 * and which locale and layout direction the saved language settings give. A stub server holding no
 * ads runs around each test, so the full map screen's request succeeds with an empty list.
 */
package com.sytelor.app.charsoogh.activity;

import static com.sytelor.app.charsoogh.activity.MapTests.assertAt;
import static com.sytelor.app.charsoogh.activity.MapTests.assertCamera;
import static com.sytelor.app.charsoogh.activity.MapTests.idleUntil;
import static com.sytelor.app.charsoogh.activity.MapTests.mapOf;
import static com.sytelor.app.charsoogh.activity.MapTests.serve;
import static com.sytelor.app.charsoogh.activity.MapTests.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import apiserver.StubApiServer;

import com.divardashturkey.app.android.R;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.PlaceAutocomplete;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The jobs and rules that both screens have, each checked on both. */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    private static final Class<?>[] SCREENS = {ActivityFullWidthMap.class, ActivityMapPicker.class};

    private StubApiServer server;

    @Before
    public void startServer() throws Exception {
        server = serve("[]");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> start(Class<?> screen) {
        // The unchecked cast is sound because SCREENS holds only Activity subclasses.
        return Robolectric.buildActivity((Class<Activity>) screen).setup();
    }

    @Test
    public void placeSearchCarriesTheTokenAndMovesTheCamera() {
        store("mapboxToken", "pk.test-token");
        for (Class<?> screen : SCREENS) {
            Activity activity = start(screen).get();
            MapboxMap map = mapOf(activity);

            // The fab starts place search for a result. The stored token must travel in the search
            // intent.
            activity.findViewById(R.id.fab).performClick();
            ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals("pk.test-token", search.intent.getStringExtra(PlaceAutocomplete.EXTRA_ACCESS_TOKEN));

            // Point.fromLngLat takes the longitude first, so the picked place is at latitude 36.5,
            // longitude 50.5.
            Intent place = new Intent().putExtra(PlaceAutocomplete.EXTRA_PLACE,
                    Feature.fromGeometry(Point.fromLngLat(50.5, 36.5)).toJson());
            shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, place);
            // Both screens move to a picked place at zoom 14.
            assertCamera(map, 36.5, 50.5, 14);
        }
    }

    @Test
    public void locationFixMovesTheCameraThere() {
        // Both permissions are granted and GPS is on, so pressing the button asks for no
        // permission and starts location updates at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        for (Class<?> screen : SCREENS) {
            Activity activity = start(screen).get();
            MapboxMap map = mapOf(activity);

            View locate = activity.findViewById(R.id.get_location);
            locate.performClick();
            int listeners = shadowOf(locationManager).getLocationUpdateListeners().size();
            // A second press moves the updates to a new engine and adds none.
            locate.performClick();
            assertEquals(listeners, shadowOf(locationManager).getLocationUpdateListeners().size());
            // Before any fix arrives, a press shows the not-yet-received toast.
            assertEquals(activity.getString(R.string.location_not_recived_yet), ShadowToast.getTextOfLatestToast());
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(36.25);
            fix.setLongitude(52.75);
            // The fix is stamped with the current time, so it counts as fresh.
            fix.setTime(System.currentTimeMillis());
            shadowOf(locationManager).simulateLocation(fix);
            // The fix is handed to the location component asynchronously, so the test waits until
            // the component holds it.
            idleUntil(() -> map.getLocationComponent().location != null);

            // The picker zooms to 14 and the full map to 20. Only the picker also moves its single
            // marker to the fix.
            assertCamera(map, 36.25, 52.75, screen == ActivityMapPicker.class ? 14 : 20);
            assertTrue(map.getLocationComponent().enabled);
            if (screen == ActivityMapPicker.class) {
                assertEquals(1, map.getMarkers().size());
                assertAt(map.getMarkers().get(0).getPosition(), 36.25, 52.75);
            }
        }
    }

    @Test
    public void deniedLocationPermissionShowsItsToast() {
        // No permission is granted in this test, so pressing the button requests it.
        for (Class<?> screen : SCREENS) {
            ActivityController<Activity> controller = start(screen);
            Activity activity = controller.get();
            mapOf(activity);

            activity.findViewById(R.id.get_location).performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

            // Every requested permission is answered as denied.
            int[] denied = new int[request.requestedPermissions.length];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
            assertEquals(activity.getString(R.string.really_should_allow_perission), ShadowToast.getTextOfLatestToast());
            // A screen recreated while the dialog showed made no request, and drops the result.
            controller.recreate().get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        }
    }

    @Test
    public void savedLanguageAppliesOnlyWhenChosenElseTheDefaultLanguage() {
        // The saved language applies only when multiLanguage is "true" and language is non-empty.
        // Every other case gives Persian ("fa") with right-to-left layout. Arabic is right-to-left
        // too.
        String[][] cases = {
                // multiLanguage, language, locale, layout direction
                {"true", "en", "en", "" + View.LAYOUT_DIRECTION_LTR},
                {"true", "ar", "ar", "" + View.LAYOUT_DIRECTION_RTL},
                {"true", "", "fa", "" + View.LAYOUT_DIRECTION_RTL},
                {"", "en", "fa", "" + View.LAYOUT_DIRECTION_RTL},
        };
        for (Class<?> screen : SCREENS) {
            for (String[] c : cases) {
                store("multiLanguage", c[0], "language", c[1]);
                @SuppressWarnings("unchecked")
                Configuration config = Robolectric.buildActivity((Class<Activity>) screen).create().get()
                        .getResources().getConfiguration();
                // The failure message names the screen and the case, so a failing row can be
                // found.
                String where = screen.getSimpleName() + " " + String.join(",", c);
                assertEquals(where, c[2], config.getLocales().get(0).getLanguage());
                assertEquals(where, c[3], "" + config.getLayoutDirection());
            }
        }
    }
}
