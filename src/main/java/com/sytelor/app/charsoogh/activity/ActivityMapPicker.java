/*
 * Lets the user pick one map position and returns it to the caller as the string extras "lat" and
 * "long". onCreate applies the language and layout direction from app settings, reads the map
 * style and marker choice from a JSON settings string, and starts the MapView asynchronously.
 * onMapReady then loads the style, wires the buttons and places one marker at the incoming
 * coordinates or at a configured default. Map taps and device location fixes replace that marker,
 * place search only moves the camera, and the confirm button reads the first marker on the map.
 * The location callback holds the activity weakly and uses two public flags so that it acts only
 * on the first fix after each location request.
 */
package com.sytelor.app.charsoogh.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;


import com.divardashturkey.app.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.PlaceAutocomplete;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions;
import com.sytelor.app.charsoogh.utils.AppSettings;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreate hands it the map, and
 * PermissionsListener so that the PermissionsManager reports the location permission outcome back
 * here.
 */
public class ActivityMapPicker extends AppCompatActivity implements OnMapReadyCallback,
        PermissionsListener {
    private MapView mapView;
    private MapboxMap mapboxMap;
    private PermissionsManager permissionsManager;
    FloatingActionButton locationButton;
    /**
     * Set in onCreate from the configured pin drawable, or from the default marker when reading
     * settings fails. It is reused for the initial marker and for every tapped marker.
     */
    Bitmap markerIcon;
    /**
     * Both coordinates come from the starting intent as strings. An empty string means the default
     * position is used; any other value is parsed with Double.parseDouble in onStyleLoaded.
     */
    String longitude = "";
    String latitude = "";
    private LocationEngine locationEngine;
    private long updateInterval = 1000;

    /**
     * One callback instance serves the whole activity and is passed to every engine, so
     * removeLocationUpdates can unregister that same object.
     */
    private PickerLocationCallback locationCallback = new PickerLocationCallback(this);
    /**
     * Both flags are reset to false by the location button. The callback sets each one to true
     * after its first fix, so later fixes from the ongoing updates neither move the camera nor
     * replace a marker the user has tapped since.
     */
    public boolean cameraPositioned = false;
    public boolean locationUpdated = false;
    String markerType = "";
    String mapStyle = "";

    /**
     * Does anything only when location permission is granted; otherwise it asks for permission,
     * and onPermissionResult calls back here once it is granted. It needs mapboxMap to be set
     * already.
     */
    private void enableLocationComponent(Style loadedMapStyle) {

        // Check if permissions are enabled and if not request
        if (PermissionsManager.areLocationPermissionsGranted(this)) {

            // Get an instance of the component
            LocationComponent locationComponent = mapboxMap.getLocationComponent();

            // Set the LocationComponent activation options
            LocationComponentActivationOptions.Builder options = LocationComponentActivationOptions.builder(this, loadedMapStyle);
            // The component gets no engine of its own, so its puck moves only when the callback
            // calls forceLocationUpdate.
            options.useDefaultLocationEngine(false);
            LocationComponentActivationOptions activationOptions = options.build();
            locationComponent.activateLocationComponent(activationOptions);

            // Enable the component so the location puck is rendered
            locationComponent.setLocationComponentEnabled(true);

            // Set the component's camera mode
            locationComponent.setCameraMode(CameraMode.TRACKING);

            // Set the component's render mode
            locationComponent.setRenderMode(RenderMode.COMPASS);

            startLocationUpdates();

        } else {
            // Kept in a field so that onRequestPermissionsResult can forward the system's answer
            // to this manager.
            permissionsManager = new PermissionsManager(this);
            permissionsManager.requestLocationPermissions(this);
        }
    }

    /**
     * Location permission is not checked here; the only caller, enableLocationComponent, calls
     * this only after areLocationPermissionsGranted returns true.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        try {


            // A new engine each time; the earlier engine's updates are removed first.
            if (locationEngine != null)
                locationEngine.removeLocationUpdates(locationCallback);
            locationEngine = LocationEngineProvider.getBestLocationEngine(this);

            // Requests a fix every 5000 ms at high accuracy, and caps delivery delay at 5000 ms so
            // fixes are not batched beyond one interval.
            LocationEngineRequest.Builder engineRequestBuilder = new LocationEngineRequest.Builder(5000)
                    .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                    .setMaxWaitTime(5000);

            LocationEngineRequest request = engineRequestBuilder.build();

            // Set the engine request
            locationEngine.requestLocationUpdates(request, locationCallback, getMainLooper());
            // Delivers any cached fix to the same callback right away, so the camera can move
            // before the first periodic update. When nothing is cached, onSuccess returns early on
            // the null location.
            locationEngine.getLastLocation(locationCallback);
        } catch (Exception e) {
            // Any exception during engine setup ends here with a short toast, and no updates stay
            // requested from the new engine.
            Toast.makeText(this, "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0644\u0648\u06a9\u06cc\u0634\u0646 \u0641\u0639\u0644\u06cc", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from onStyleLoaded, so the buttons get their listeners only after the map style has
     * loaded.
     */
    private void setupButtons() {
        FloatingActionButton place_btn = findViewById(R.id.fab);
        FloatingActionButton success_btn =
                findViewById(R.id.fab_success);

        // The app color is stored without '#'. For example, "FF5722" becomes "#FF5722". A
        // malformed value makes parseColor throw IllegalArgumentException.
        place_btn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + new AppSettings(this).getAppColor())));
        success_btn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + new AppSettings(this).getAppColor())));

        // Opens the place autocomplete screen. Its request code 1 is the one onActivityResult
        // checks for.
        place_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                PlaceAutocomplete.IntentBuilder builder = new PlaceAutocomplete.IntentBuilder();
                builder.accessToken(Mapbox.getAccessToken());
                PlaceOptions.Builder options = PlaceOptions.builder();
                options.backgroundColor(Color.parseColor("#EEEEEE"));
                // The search shows at most 10 results.
                options.limit(10);
                builder.placeOptions(options.build(PlaceOptions.MODE_CARDS));
                Intent intent = builder.build(ActivityMapPicker.this);

                startActivityForResult(intent, 1);
            }
        });
        success_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Every path that adds a marker after the first one clears the map first, so index
                // 0 is the marker the user sees. With no marker, a toast asks the user to pick a
                // location and the activity stays open.
                if (mapboxMap != null && mapboxMap.getMarkers().size() > 0) {
                    Marker marker = mapboxMap.getMarkers().get(0);
                    Intent i = new Intent();
                    // String concatenation turns the double into text; for example, a latitude of
                    // 12.5 is returned as "12.5".
                    i.putExtra("lat", "" + marker.getPosition().getLatitude());
                    i.putExtra("long", "" + marker.getPosition().getLongitude());
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    Toast.makeText(ActivityMapPicker.this, getString(R.string.please_select_location), Toast.LENGTH_SHORT).show();
                }
            }
        });

        locationButton = findViewById(R.id.get_location);
        locationButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + new AppSettings(this).getAppColor())));
        findViewById(R.id.get_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Clearing both flags lets the next fix recenter the camera, replace the marker
                // and move the puck again.
                if (mapboxMap.getStyle() != null) {
                    cameraPositioned = false;
                    locationUpdated = false;
                    enableLocationComponent(mapboxMap.getStyle());
                }
            }
        });
    }

    /**
     * Picks the style by substring, checked in order. For example, "satellite" gives satellite-v9,
     * and a value containing both "streets" and "dark" gives streets. A value that matches none,
     * including the empty string left by a failed settings parse, keeps streets-v11.
     */
    @Override
    public void onMapReady(final MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        String style = "mapbox://styles/mapbox/streets-v11";
        if (mapStyle.contains("streets")) {
            style = "mapbox://styles/mapbox/streets-v11";

        } else if (mapStyle.contains("satellite")) {
            style = "mapbox://styles/mapbox/satellite-v9";

        } else if (mapStyle.contains("dark")) {
            style = "mapbox://styles/mapbox/dark-v10";

        } else if (mapStyle.contains("light")) {
            style = "mapbox://styles/mapbox/light-v10";

        } else if (mapStyle.contains("outdoors")) {
            style = "mapbox://styles/mapbox/outdoors-v11";

        }
        // Style loading is asynchronous; buttons, camera and the first marker are set up only in
        // onStyleLoaded.
        mapboxMap.setStyle(
                style,
                new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(Style style) {
                        setupButtons();

                        // These fallbacks stay when parsing the settings fails. Both parses share
                        // one try, so if the latitude parses and the longitude fails, the latitude
                        // from settings is kept and the longitude stays at its default.
                        Double defLat = 35.6988092;
                        Double defLong = 51.3234676;
                        try {
                            defLat = Double.parseDouble(AppSettings.getInstance(ActivityMapPicker.this).getMapLatitude());
                            defLong = Double.parseDouble(AppSettings.getInstance(ActivityMapPicker.this).getMapLongitude());

                        } catch (Exception e) {

                        }

                        IconFactory iconFactory = IconFactory.getInstance(ActivityMapPicker.this);
                        Icon icon = iconFactory.fromBitmap(markerIcon);

                        // Coordinates from the intent override the defaults unless they are empty.
                        Double cLat = latitude.equalsIgnoreCase("") ? defLat : Double.parseDouble(latitude);
                        Double cLong = longitude.equalsIgnoreCase("") ? defLong : Double.parseDouble(longitude);

                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(new LatLng(cLat, cLong))
                                .zoom(14)
                                .tilt(10)
                                .build();
                        // Jumps without animation to zoom 14 with a 10 degree tilt, centred on the
                        // same point as the marker.
                        mapboxMap.setCameraPosition(cameraPosition);
                        mapboxMap.addMarker(
                                new MarkerOptions().icon(icon)
                                        .position(new LatLng(cLat, cLong))
                                        .title(getString(R.string.ad_location_title)));
                    }
                });

        mapboxMap.addOnMapClickListener(new MapboxMap.OnMapClickListener() {
            @Override
            public boolean onMapClick(LatLng point) {

                // clear removes every annotation, including the previous marker, so the tap leaves
                // exactly one marker. Returning true marks the click as handled.
                mapboxMap.clear();
                IconFactory iconFactory = IconFactory.getInstance(ActivityMapPicker.this);
                Icon icon = iconFactory.fromBitmap(markerIcon);

                mapboxMap.addMarker(
                        new MarkerOptions().icon(icon)
                                .position(new LatLng(point.getLatitude(), point.getLongitude())));
                return true;
            }
        });

    }


    // Add the mapView lifecycle to the activity's lifecycle methods
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Each lifecycle override calls super first and then the matching MapView method, so the map
     * view follows the activity's states.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This state comes back to the map view through mapView.onCreate(savedInstanceState) in onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Called by the PermissionsManager before it asks; it only shows a long toast and does not
     * stop the request.
     */
    @Override
    public void onExplanationNeeded(List<String> permissionsToExplain) {
        Toast.makeText(this, getString(R.string.should_allow_permission), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            // With permission now granted, this second call passes the permission check and starts
            // location updates.
            enableLocationComponent(mapboxMap.getStyle());
        } else {
            Toast.makeText(this, getString(R.string.really_should_allow_perission), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 from the place button is handled; a
        // cancelled search changes nothing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Retrieve the selected place

            CarmenFeature selectedCarmenFeature = PlaceAutocomplete.getPlace(data);


            if (mapboxMap != null &&
                    mapboxMap.getStyle() != null) {
                // The feature geometry is cast to Point and the camera animates there over 2000
                // ms. Only the camera moves; the marker stays where it was, so confirming still
                // returns the marker's earlier position.
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(((Point) selectedCarmenFeature.geometry()).latitude(),
                                ((Point) selectedCarmenFeature.geometry()).longitude()))
                        .zoom(14)
                        .build();
                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000);
            }
            // Move map camera to the selected location
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Locale and layout direction are applied before setContentView so the inflated layout
        // uses them. With multi-language "true" and a saved language, that language is used, with
        // "en" mapped to English. Otherwise the DEFULT_LANG resource decides: for example, "en"
        // gives English and any other value gives "fa".
        AppSettings settings = AppSettings.getInstance(this);
        // Configuration.setLayoutDirection exists only from API 17, so older devices skip the
        // locale change entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Locale locale;
            Configuration config;
            if (settings.getMultiLanguage().equalsIgnoreCase("true")) {
                if (!settings.getLanguage().equalsIgnoreCase("")) {
                    config = this.getResources().getConfiguration();
                    if (settings.getLanguage().equalsIgnoreCase("en")) {
                        config.setLayoutDirection(Locale.ENGLISH);
                        locale = Locale.ENGLISH;
                    } else {
                        config.setLayoutDirection(new Locale(settings.getLanguage()));
                        locale = new Locale(settings.getLanguage());

                    }

                } else {
                    if (!getResources().getString(R.string.DEFULT_LANG).equalsIgnoreCase("en")) {
                        config = getResources().getConfiguration();
                        config.setLayoutDirection(new Locale("fa"));
                        locale = new Locale("fa");
                    } else {
                        config = getResources().getConfiguration();
                        config.setLayoutDirection(Locale.ENGLISH);
                        locale = Locale.ENGLISH;
                    }
                }


            } else {
                if (!getResources().getString(R.string.DEFULT_LANG).equalsIgnoreCase("en")) {
                    config = getResources().getConfiguration();
                    config.setLayoutDirection(new Locale("fa"));
                    locale = new Locale("fa");
                } else {
                    config = getResources().getConfiguration();
                    config.setLayoutDirection(Locale.ENGLISH);
                    locale = Locale.ENGLISH;
                }
            }
            config.setLocale(locale);
            // The resources' configuration object is changed in place and then pushed back, so
            // later string and layout lookups in this activity use the new locale.
            this.getResources().updateConfiguration(config, this.getResources().getDisplayMetrics());
        }
        // Full screen and remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This and requestWindowFeature before it must run before setContentView; Android rejects
        // window features requested after content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The settings JSON must contain both "style" and "marker"; json.get throws when either is
        // missing. If "style" is present but "marker" is missing, mapStyle is already set when the
        // catch block falls back to the default marker bitmap.
        try {
            String mapOptions = settings.getMapSettings();

            JSONObject json = new JSONObject(mapOptions);
            mapStyle = json.get("style").toString();
            markerType = json.get("marker").toString();

            Drawable markerDrawable = getDrawable(R.drawable.mapbox_marker_icon_default);
            // "pin1" and any unrecognised value both give the default marker drawable.
            if (markerType.equalsIgnoreCase("pin1")) {
                markerDrawable = getDrawable(R.drawable.mapbox_marker_icon_default);
            } else if (markerType.equalsIgnoreCase("pin2")) {
                markerDrawable = getDrawable(R.drawable.pin2);

            } else if (markerType.equalsIgnoreCase("pin3")) {
                markerDrawable = getDrawable(R.drawable.pin3);

            } else if (markerType.equalsIgnoreCase("pin4")) {
                markerDrawable = getDrawable(R.drawable.pin4);

            } else {
                markerDrawable = getDrawable(R.drawable.mapbox_marker_icon_default);
            }


            // The cast assumes a BitmapDrawable; any other drawable type throws here and is caught
            // below, which falls back to the default marker.
            markerIcon = ((BitmapDrawable) markerDrawable).getBitmap();


        } catch (Exception e) {
            markerIcon = ((BitmapDrawable) getDrawable(R.drawable.mapbox_marker_icon_default)).getBitmap();


        }
        // Mapbox access token is configured here. This needs to be called either in your application
        // object or in the same activity which contains the mapView.
        Mapbox.getInstance(this, AppSettings.getInstance(this).getMapboxToken());

        // This contains the MapView in XML and needs to be called after the access token is configured.
        setContentView(R.layout.activity_map_picker);


        // Extras are read only when "lat" is present; the incoming "long" value is taken on that
        // same condition.
        if (getIntent().getExtras() != null && (getIntent().getExtras().getString("lat") != null)) {

            latitude = getIntent().getExtras().getString("lat");
            longitude = getIntent().getExtras().getString("long");
        }
        mapView = findViewById(R.id.mapView);
        // Restores the map view's own saved state, if any, before the map is requested.
        mapView.onCreate(savedInstanceState);
        // Triggers onMapReady once the map is created.
        mapView.getMapAsync(this);

    }

    /**
     * Static and holding the activity only through a WeakReference, so the location engine that
     * keeps this callback does not keep a destroyed activity alive. Both methods return without
     * effect once the reference is cleared.
     */
    private static class PickerLocationCallback implements LocationEngineCallback<LocationEngineResult> {

        private final WeakReference<ActivityMapPicker> pickerRef;

        PickerLocationCallback(ActivityMapPicker picker) {
            pickerRef = new WeakReference<>(picker);
        }

        /**
         * The LocationEngineCallback interface's method which fires when the device's location has changed.
         *
         * @param result the LocationEngineResult object which has the last known location within it.
         */
        @Override
        public void onSuccess(LocationEngineResult result) {
            // All work runs inside one try, so any exception silently drops that fix.
            try {

                ActivityMapPicker picker = pickerRef.get();

                if (picker != null) {
                    if (result.getLastLocation() == null) {
                        return;
                    }
                    String locationMarker = "";
                    {


                        // The marker choice is read again from settings on every fix. When parsing
                        // fails, locationMarker stays empty and falls through to the default
                        // marker.
                        AppSettings settings = new AppSettings(picker);
                        try {
                            String mapOptions = settings.getMapSettings();
                            JSONObject json = new JSONObject(mapOptions);
                            locationMarker = json.get("marker").toString();
                        } catch (Exception e) {
                        }

                        Drawable markerDrawable = picker.getDrawable(R.drawable.mapbox_marker_icon_default);
                        if (locationMarker.equalsIgnoreCase("pin1")) {
                            markerDrawable = picker.getDrawable(R.drawable.mapbox_marker_icon_default);
                        } else if (locationMarker.equalsIgnoreCase("pin2")) {
                            markerDrawable = picker.getDrawable(R.drawable.pin2);

                        } else if (locationMarker.equalsIgnoreCase("pin3")) {
                            markerDrawable = picker.getDrawable(R.drawable.pin3);

                        } else if (locationMarker.equalsIgnoreCase("pin4")) {
                            markerDrawable = picker.getDrawable(R.drawable.pin4);

                        } else {
                            markerDrawable = picker.getDrawable(R.drawable.mapbox_marker_icon_default);
                        }


                        IconFactory iconFactory = IconFactory.getInstance(picker);
                        Icon icon = iconFactory.fromBitmap(((BitmapDrawable) markerDrawable).getBitmap());
                        // Runs only for the first fix after each reset: it jumps the camera, then
                        // clears the map and adds one marker at the device position. That marker
                        // becomes what the confirm button returns.
                        if (picker.mapboxMap != null &&
                                result.getLastLocation() != null && !picker.cameraPositioned) {
                            Double cLat = result.getLastLocation().getLatitude();
                            Double cLong = result.getLastLocation().getLongitude();

                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                    .target(new LatLng(cLat, cLong))
                                    .zoom(14)
                                    .tilt(10)
                                    .build();
                            picker.mapboxMap.setCameraPosition(cameraPosition);
                            picker.mapboxMap.clear();
                            picker.mapboxMap.addMarker(
                                    new MarkerOptions().icon(icon)
                                            .position(new LatLng(cLat, cLong)));
                            picker.cameraPositioned = true;

                        }


                        // Since the component has no engine of its own, this is how the puck gets
                        // a position. It happens once per reset, so later fixes do not move the
                        // puck.
                        if (picker.mapboxMap != null && result.getLastLocation() != null && !picker.locationUpdated) {
                            picker.mapboxMap.getLocationComponent()
                                    .forceLocationUpdate(result.getLastLocation());
                            picker.locationUpdated = true;

                        }
                    }

                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onFailure(Exception exception) {
            // Failures only log and show a toast; the engine's updates stay registered and later
            // fixes can still arrive.
            Log.d("LocationChangeActivity", exception.getLocalizedMessage());
            ActivityMapPicker picker = pickerRef.get();
            if (picker != null) {
                Toast.makeText(picker, picker.getString(R.string.location_not_recived_yet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine is null when location updates never started. Otherwise the callback is
        // unregistered so the engine stops delivering to it before the map view is destroyed.
        if (locationEngine != null)
            locationEngine.removeLocationUpdates(locationCallback);
        mapView.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager exists only if this activity asked for permission; the result is forwarded
        // so that onPermissionResult gets called.
        if (permissionsManager != null)
            permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
