/*
 * Shows a full-screen Mapbox map of advertisement locations fetched from the app's API, with a
 * tap-to-preview dialog, a place search button and a button that centers the map on the device
 * location. Control runs from onCreate, which applies the locale and map settings and requests the
 * map asynchronously, to onMapReady, which starts the POST request. Its response builds the style,
 * the marker layer and the click listener, and the style's load callback wires the buttons and
 * sets the starting camera. Location display starts only from the location button, passing through
 * the permission check to startLocationUpdates. The callback holder reaches back into the activity
 * through a weak reference and uses the two public flags to move the camera and push a location
 * once per button press.
 */
package com.sytelor.app.charsoogh.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;


import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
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
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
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
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.sytelor.app.charsoogh.utils.General;
import com.sytelor.app.charsoogh.utils.AppSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the map-ready callback passed to getMapAsync and as the listener for Mapbox's
 * permission helper, so onMapReady and onPermissionResult are invoked on this instance.
 */
public class ActivityFullWidthMap extends AppCompatActivity implements OnMapReadyCallback, PermissionsListener {

    private MapView mapView;
    private MapboxMap mapboxMap;
    private PermissionsManager permissionsManager;
    private LocationEngine locationEngine;
    private long updateIntervalMs = 1000;
    /**
     * One holder instance is reused for every engine, so startLocationUpdates and onDestroy remove
     * exactly the registration that was made earlier.
     */
    private LocationCallbackHolder locationCallback = new LocationCallbackHolder(this);
    /**
     * Set to true by the callback holder after the first fix moves the camera; the location button
     * resets it so the next fix recenters the map.
     */
    public boolean initialCameraSet = false;
    /**
     * Set to true after one fix has been pushed into the location component; the location button
     * resets it together with initialCameraSet.
     */
    public boolean locationApplied = false;
    /**
     * markerPin, mapStyle and zoomLevel are filled from the map settings JSON in onCreate. If they
     * stay empty, the streets style, the default marker and zoom 5 are used.
     */
    String markerPin = "";
    String mapStyle = "";
    String zoomLevel = "";
    FloatingActionButton locationButton;
    /**
     * Assigned first in onCreate; showPreviewDialog and showLoading read it, so neither may run
     * before that.
     */
    AppSettings appSettings;


    /**
     * Starts location display only when the permission is already granted; otherwise asks for it,
     * and the grant result comes back through onPermissionResult, which calls this method again.
     */
    private void enableLocation(Style style) {
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            LocationComponent locationComponent = mapboxMap.getLocationComponent();

            // Set the LocationComponent activation options
            LocationComponentActivationOptions.Builder locationComponentActivationOptionsBuilder = LocationComponentActivationOptions.builder(this, style);
            // The component gets no engine of its own, so its puck is placed only by
            // forceLocationUpdate calls in LocationCallbackHolder.onSuccess.
            locationComponentActivationOptionsBuilder.useDefaultLocationEngine(false);
            LocationComponentActivationOptions locationComponentActivationOptions = locationComponentActivationOptionsBuilder.build();

            // Activate with the LocationComponentActivationOptions object
            locationComponent.activateLocationComponent(locationComponentActivationOptions);

            // Enable to make component visible
            locationComponent.setLocationComponentEnabled(true);

            // camera and render modes
            locationComponent.setCameraMode(CameraMode.TRACKING);
            locationComponent.setRenderMode(RenderMode.COMPASS);


            // Each call creates a new engine and request, after removing the callback from the
            // previous engine, so onDestroy removes the only registration left.
            startLocationUpdates();

        } else {
            // The manager is kept in a field because onRequestPermissionsResult must forward the
            // system result to it; the manager then calls onPermissionResult or
            // onExplanationNeeded on this activity.
            permissionsManager = new PermissionsManager(this);
            permissionsManager.requestLocationPermissions(this);
        }
    }

    /**
     * Builds a preview for one tapped marker from the strings stored on its feature; the show-more
     * card opens ActivitySingleAdvertise with the id in the "postId" extra.
     */
    private void showPreviewDialog(final String postId, final String title, String desc, String image) {

        final Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.dialog_preview);

        TextView title_tv = dialog.findViewById(R.id.title_tv);
        TextView desc_tv = dialog.findViewById(R.id.desc_tv);
        CardView card_show_more = dialog.findViewById(R.id.card_show_more);
        ImageView image_iv = dialog.findViewById(R.id.image_iv);

        // The stored app color is a hex string without "#", so "FF5722" becomes "#FF5722". A value
        // that is not valid hex makes parseColor throw.
        card_show_more.setCardBackgroundColor(Color.parseColor("#" + appSettings.getAppColor()));

        title_tv.setText(title);
        desc_tv.setText(desc);

        RequestBuilder<Drawable> builder;

        // A remote image is loaded only when the value is non-empty, is not "false" and starts
        // with "http". For example, "false" or "/uploads/a.jpg" falls back to the settings'
        // default image.
        if (!image.equalsIgnoreCase("") && !image.equalsIgnoreCase("false") && image.startsWith("http")) {
            builder = Glide.with(this).load(image);
        } else {
            builder = Glide.with(this).load(new AppSettings(this).getDefaultImage());
        }

        // The preloader drawable is shown until Glide finishes loading, or when the load fails.
        builder.apply(new RequestOptions().placeholder(R.drawable.ic_preloader));
        builder.into(image_iv);


        card_show_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ActivityFullWidthMap.this, ActivitySingleAdvertise.class);
                intent.putExtra("postId", postId);
                startActivity(intent);

            }
        });


        // A transparent window background removes the dialog's default frame, so only the layout's
        // own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();

    }

    /**
     * Posts action=getFullMapLocations and expects a JSON array of objects with title, id, lat,
     * long, image and content. Each entry with numeric coordinates becomes a GeoJSON point
     * feature. A body that is not an array, or an exception raised while building the style,
     * abandons the whole list and shows the error view.
     */
    private void loadMapLocations() {

        showLoading();

        Request<String> request = new StringRequest(Request.Method.POST, General.getInstance().getApiUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // Runs before parsing so the loading view is gone even when parsing fails;
                    // hideLoading also hides the error view, which the catch then shows again.
                    hideLoading();

                    List<Feature> symbolLayerIconFeatureList = new ArrayList<>();

                    JSONArray array = new JSONArray(response);

                    for (int x = 0; x < array.length(); x++) {

                        JSONObject object = array.getJSONObject(x);

                        // JSONObject.get throws when a key is missing, which drops the whole
                        // response rather than this one entry. A JSON null becomes the string
                        // "null", which passes the length check but fails parseDouble, so that
                        // entry is skipped.
                        String name = object.get("title").toString();
                        String id = object.get("id").toString();
                        String lat = object.get("lat").toString();
                        String lng = object.get("long").toString();
                        String image = object.get("image").toString();
                        String desc = object.get("content").toString();

                        // An empty "lat", or a lat or long that is not a number, skips the entry.
                        if (lat.length() > 0) {

                            Feature f;
                            try {
                                // Point.fromLngLat takes longitude first, so "long" goes first;
                                // lat "41.0" and long "28.9" give the point (28.9, 41.0).
                                f = Feature.fromGeometry(Point.fromLngLat(Double.parseDouble(lng), Double.parseDouble(lat)));
                            } catch (NumberFormatException e) {
                                continue;
                            }

                            // Keeps the title up to and including its second space, then adds
                            // "...". For "Red bike for sale", the spaces are at 3 and 8, so
                            // substring(0, 9) gives "Red bike ...". Titles with fewer than two
                            // spaces are unchanged.
                            if (name.contains(" ")) {
                                int idx = name.indexOf(" ", name.indexOf(" ") + 1); // position of the second space
                                if (idx != -1) {
                                    name = name.substring(0, idx + 1) + "...";
                                }
                            }

                            // adId, desc, title and image are read back by the map click listener
                            // to fill the preview dialog.
                            f.addStringProperty("title", name);
                            f.addStringProperty("background", "#ffffff");
                            f.addStringProperty("adId", id);
                            f.addStringProperty("desc", desc);
                            f.addStringProperty("image", image);

                            symbolLayerIconFeatureList.add(f);
                        }


                    }

                    // The style is chosen by substring match in the order below, and the first
                    // match wins. For example, "satellite-streets" matches "streets" and gets
                    // streets-v11; an empty or unknown value also gets streets-v11.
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
                    } else {
                        style = "mapbox://styles/mapbox/streets-v11";
                    }

                    Drawable markerDrawable = getDrawable(R.drawable.mapbox_marker_icon_default);

                    // Matching is exact apart from letter case; any value other than pin1 to pin4
                    // uses the default marker.
                    if (markerPin.equalsIgnoreCase("pin1"))
                        markerDrawable = getDrawable(R.drawable.mapbox_marker_icon_default);
                    else if (markerPin.equalsIgnoreCase("pin2"))
                        markerDrawable = getDrawable(R.drawable.pin2);
                    else if (markerPin.equalsIgnoreCase("pin3"))
                        markerDrawable = getDrawable(R.drawable.pin3);
                    else if (markerPin.equalsIgnoreCase("pin4"))
                        markerDrawable = getDrawable(R.drawable.pin4);
                    else
                        markerDrawable = getDrawable(R.drawable.mapbox_marker_icon_default);


                    // The chosen drawable must be bitmap-backed; any other drawable type makes
                    // this cast throw, and the outer catch turns that into the error view.
                    Bitmap markerBitmap = ((BitmapDrawable) markerDrawable).getBitmap();
                    // The style is built only after the locations response arrives, so the map
                    // stays unstyled until the request succeeds; on a failed request the error
                    // view shows.
                    mapboxMap.setStyle(

                            new Style.Builder()
                                    .fromUri(style)
                                    .withImage("1", markerBitmap)
                                    .withSource(new GeoJsonSource("1", FeatureCollection.fromFeatures(symbolLayerIconFeatureList)))
                                    .withLayers(new Layer[]{new SymbolLayer("1", "1").withProperties(

                                            PropertyFactory.e(15f),
                                            PropertyFactory.b(9f),
                                            PropertyFactory.c(true),
                                            PropertyFactory.d(6f),
                                            PropertyFactory.c(10f),
                                            PropertyFactory.d(Color.WHITE),
                                            PropertyFactory.a(20f),
                                            PropertyFactory.c(Color.BLACK),
                                            PropertyFactory.b("1"),
                                            PropertyFactory.a(true),
                                            PropertyFactory.b(true)

                                    )})

                            , new Style.OnStyleLoaded() {
                                @Override
                                public void onStyleLoaded(Style style) {

                                    // Buttons are wired only once a style has loaded, which is the
                                    // state the location button needs before enabling location.
                                    setupButtons();

                                    String lat = "";
                                    String lng = "";

                                    // These are the fallback center used when the settings give an
                                    // empty or "false" latitude or longitude.
                                    Double latLocation = 35.6988092;
                                    Double lngLocation = 51.3234676;

                                    // An exception from the settings leaves both strings empty, so
                                    // the fallback center is used.
                                    try {
                                        lat = AppSettings.getInstance(ActivityFullWidthMap.this).getMapLatitude();
                                        lng = AppSettings.getInstance(ActivityFullWidthMap.this).getMapLongitude();
                                    } catch (Exception e) {

                                    }

                                    if (lat.length() > 0 && !lat.equalsIgnoreCase("false"))
                                        latLocation = Double.parseDouble(lat);

                                    if (lng.length() > 0 && !lng.equalsIgnoreCase("false"))
                                        lngLocation = Double.parseDouble(lng);

                                    // zoomLevel must hold a whole number, because it is read with
                                    // Integer.parseInt; an empty value or "false" becomes 5.
                                    if (zoomLevel.length() == 0 || zoomLevel.equalsIgnoreCase("false"))
                                        zoomLevel = "5";


                                    CameraPosition position = new CameraPosition.Builder()
                                            .target(new LatLng(latLocation, lngLocation))
                                            .zoom(Integer.parseInt(zoomLevel))
                                            .tilt(10)
                                            .build();
                                    // Sets the camera without animation, with a 10-degree tilt.
                                    mapboxMap.setCameraPosition(position);

                                }
                            });


                    // A listener is added each time a response succeeds. Returning true consumes
                    // the click, and returning false passes it on to other listeners.
                    mapboxMap.addOnMapClickListener(new MapboxMap.OnMapClickListener() {

                        @Override
                        public boolean onMapClick(LatLng point) {

                            // Converts the tapped coordinate to a screen pixel and queries a 2×2
                            // pixel box around it on layer "1". A tap at (200, 300) searches from
                            // (199, 299) to (201, 301).
                            PointF pixel = mapboxMap.getProjection().toScreenLocation(point);
                            List<Feature> features = mapboxMap.queryRenderedFeatures(new RectF(pixel.x - 1, pixel.y - 1, pixel.x + 1, pixel.y + 1),
                                    "1"
                            );

                            if (features.size() > 0) {

                                // When markers overlap, only the first feature returned is
                                // previewed.
                                String id = features.get(0).getStringProperty("adId");
                                String desc = features.get(0).getStringProperty("desc");
                                String title = features.get(0).getStringProperty("title");
                                String image = features.get(0).getStringProperty("image");

                                showPreviewDialog(id, title, desc, image);

                                return true;
                            } else {

                                return false;
                            }


                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                    findViewById(R.id.error_ll).setVisibility(View.VISIBLE);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request shows the error view in place of the loading one.
                hideLoading();
                findViewById(R.id.error_ll).setVisibility(View.VISIBLE);
            }
        }) {
            // Volley sends these pairs as the form-encoded body of the POST request.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> map = new HashMap<>();

                map.put("action", "getFullMapLocations");
                map.put("city", "-1");

                return map;
            }
        };

        // Caching is off, so each opening of the screen fetches a fresh list.
        request.setShouldCache(false);

        // The request goes on the shared queue held by General, and Volley delivers both listeners
        // on the main thread.
        General.getInstance().addToRequestQueue(request);


    }

    /**
     * Location permission has already been checked by the caller enableLocation, which is the only
     * caller. Failures in creating or registering the engine show a short error toast.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {

        try {

            // Removing the callback before replacing the engine stops repeated button presses from
            // leaving older engines still calling it.
            if (locationEngine != null)
                locationEngine.removeLocationUpdates(locationCallback);
            locationEngine = LocationEngineProvider.getBestLocationEngine(this);

            // Requests high-accuracy fixes every 5000 ms, with batched delivery delayed by no more
            // than 5000 ms.
            LocationEngineRequest.Builder builder = new LocationEngineRequest.Builder(5000)
                    .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                    .setMaxWaitTime(5000);
            LocationEngineRequest request = builder.build();

            // Passing the main looper delivers callbacks on the main thread, where the map may be
            // changed.
            locationEngine.requestLocationUpdates(request, locationCallback, getMainLooper());
            // The cached last fix arrives through the same callback, so the camera can move before
            // the first periodic update.
            locationEngine.getLastLocation(locationCallback);

        } catch (Exception e) {


            Toast.makeText(ActivityFullWidthMap.this, "خطا در دریافت لوکیشن فعلی", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Tints both floating buttons with the app color and sets their click handlers; it is called
     * from the style-loaded callback.
     */
    private void setupButtons() {


        FloatingActionButton place_btn = findViewById(R.id.fab);

        place_btn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + new AppSettings(this).getAppColor())));

        place_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The search screen uses the token registered through Mapbox.getInstance in
                // onCreate, shows results as cards and returns at most 10 places.
                PlaceAutocomplete.IntentBuilder builder = new PlaceAutocomplete.IntentBuilder();
                builder.accessToken(Mapbox.getAccessToken());

                PlaceOptions.Builder options = PlaceOptions.builder();

                options.backgroundColor(Color.parseColor("#EEEEEE"));
                options.limit(10);

                builder.placeOptions(options.build(PlaceOptions.MODE_CARDS));

                Intent intent = builder.build(ActivityFullWidthMap.this);
                // Request code 1 is the value onActivityResult checks for before reading the
                // chosen place.
                startActivityForResult(intent, 1);

            }
        });


        locationButton = findViewById(R.id.get_location);

        locationButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + new AppSettings(this).getAppColor())));


        findViewById(R.id.get_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Activating the location component needs a loaded style, so presses before the
                // style loads do nothing.
                if (mapboxMap.getStyle() != null) {
                    // Clearing both flags makes the next fix recenter the camera at zoom 20 and
                    // push that fix into the location component once more.
                    initialCameraSet = false;
                    locationApplied = false;
                    enableLocation(mapboxMap.getStyle());
                }
            }
        });


    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {

        // mapboxMap stays null until this point; the callback holder and onActivityResult check
        // for that before using it.
        this.mapboxMap = mapboxMap;

        loadMapLocations();

    }

    @Override
    public void onExplanationNeeded(List<String> permissionsToExplain) {
        // Called by the permission helper when the system suggests showing a rationale; a long
        // toast asks the user to allow the permission.
        Toast.makeText(this, getString(R.string.should_allow_permission), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            // On grant, location display starts on the current style.
            enableLocation(mapboxMap.getStyle());

        } else {
            Toast.makeText(this, getString(R.string.really_should_allow_perission), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Hides both the loading and the error views and ignores any exception, for example when a
     * view is missing from the layout.
     */
    public void hideLoading() {
        try {
            findViewById(R.id.error_ll).setVisibility(View.GONE);
            findViewById(R.id.loading_ll).setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * On API 21 and later, tints the progress bar with the app color, then shows the loading view
     * and hides the error view.
     */
    public void showLoading() {

        try {


            ProgressBar progressBar = findViewById(R.id.progressBar);

            if (progressBar != null)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor("#" + appSettings.getAppColor())));
                    progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#" + appSettings.getAppColor())));
                }


            findViewById(R.id.error_ll).setVisibility(View.GONE);
            findViewById(R.id.loading_ll).setVisibility(View.VISIBLE);

        } catch (Exception e) {

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the place search launched by setupButtons with code 1 are handled, and
        // a cancelled search is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {

            CarmenFeature selectedCarmenFeature = PlaceAutocomplete.getPlace(data);

            if (mapboxMap != null && mapboxMap.getStyle() != null) {


                // Animates over 2000 ms to the chosen place at zoom 14. The place geometry is cast
                // to Point to read its coordinates.
                mapboxMap.animateCamera(

                        CameraUpdateFactory.newCameraPosition(

                                new CameraPosition.Builder()
                                        .target(new LatLng(((Point) selectedCarmenFeature.geometry()).latitude(),
                                                ((Point) selectedCarmenFeature.geometry()).longitude()))
                                        .zoom(14)

                                        .build()), 2000);


            }


        }
    }


    /**
     * Order matters here: the locale and the window flags are applied before setContentView, and
     * Mapbox is initialised before the layout with the MapView is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        appSettings = AppSettings.getInstance(this);

        // When multi-language is "true" and a language is stored, that language is used, with "en"
        // mapped to Locale.ENGLISH. Otherwise the DEFULT_LANG resource decides: "en" gives English
        // and any other value gives "fa". For example, multi-language "false" with DEFULT_LANG
        // "tr" gives "fa".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            Configuration config = getResources().getConfiguration();
            Locale locale = null;
            if (appSettings.getMultiLanguage().equalsIgnoreCase("true")) {


                if (!appSettings.getLanguage().equalsIgnoreCase("")) {
                    config.setLayoutDirection(new Locale(appSettings.getLanguage()));
                    locale = new Locale(appSettings.getLanguage());
                    if (appSettings.getLanguage().equalsIgnoreCase("en")) {
                        locale = Locale.ENGLISH;
                        config.setLayoutDirection(Locale.ENGLISH);
                    }

                } else {


                    if (!getResources().getString(R.string.DEFULT_LANG).equalsIgnoreCase("en")) {

                        locale = new Locale("fa");
                        config.setLayoutDirection(new Locale("fa"));
                    } else {
                        locale = Locale.ENGLISH;
                        config.setLayoutDirection(Locale.ENGLISH);

                    }

                }

            } else {


                if (!getResources().getString(R.string.DEFULT_LANG).equalsIgnoreCase("en")) {

                    locale = new Locale("fa");
                    config.setLayoutDirection(new Locale("fa"));
                } else {
                    locale = Locale.ENGLISH;
                    config.setLayoutDirection(Locale.ENGLISH);

                }

            }


            // The configuration is updated before the layout is inflated, so text and layout
            // direction follow the chosen locale.
            config.setLocale(locale);
            getResources().updateConfiguration(config,
                    getResources().getDisplayMetrics());


        }

        try {

            // The keys are read in sequence, so a missing key stops the rest. For example, JSON
            // without "zoom" keeps style and marker but leaves zoomLevel empty, which later
            // becomes 5.
            String mapOptions = appSettings.getMapSettings();
            JSONObject json = new JSONObject(mapOptions);
            mapStyle = json.get("style").toString();
            markerPin = json.get("marker").toString();
            zoomLevel = json.get("zoom").toString();

        } catch (Exception e) {

        }


        // A window feature must be requested before setContentView; the fullscreen flag hides the
        // status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The token is registered before inflation, so the MapView in the layout can start.
        Mapbox.getInstance(this, AppSettings.getInstance(this).getMapboxToken());
        setContentView(R.layout.activity_full_width_map);


        mapView = findViewById(R.id.mapView);
        // The MapView receives its own saved state, and getMapAsync later calls onMapReady on this
        // activity.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the callback stops the engine from delivering updates after the screen is
        // gone.
        if (locationEngine != null) {
            locationEngine.removeLocationUpdates(locationCallback);
        }
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Forwards the system permission result to Mapbox's helper, which turns it into
     * onPermissionResult or onExplanationNeeded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionsManager is only created when permission was missing; a screen recreated while
        // the permission dialog showed has none, and its result is dropped.
        if (permissionsManager != null)
            permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    /**
     * A static class with a weak reference lets the registered engine hold the callback without
     * holding the activity; each callback returns early once the activity has been collected.
     */
    private static class LocationCallbackHolder implements LocationEngineCallback<LocationEngineResult> {

        private final WeakReference<ActivityFullWidthMap> activityRef;

        LocationCallbackHolder(ActivityFullWidthMap activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        // The LocationEngineCallback interface's method which fires when the device's location has changed.
        public void onSuccess(LocationEngineResult result) {
            try {

                ActivityFullWidthMap activity = activityRef.get();

                if (activity != null) {


                    // A result without a fix is ignored, and both flags stay unchanged.
                    if (result.getLastLocation() == null) {
                        return;
                    }


                    // The first fix after each reset moves the camera at once to zoom 20 with a
                    // 10-degree tilt. Later fixes leave the camera alone until the location button
                    // clears the flag.
                    if (activity.mapboxMap != null && result.getLastLocation() != null && !activity.initialCameraSet) {

                        Double lat = result.getLastLocation().getLatitude();
                        Double lng = result.getLastLocation().getLongitude();

                        CameraPosition position = new CameraPosition.Builder()
                                .target(new LatLng(lat, lng))
                                .zoom(20)
                                .tilt(10)
                                .build();
                        activity.mapboxMap.setCameraPosition(position);
                        activity.initialCameraSet = true;


                    }


                    if (activity.mapboxMap != null && result.getLastLocation() != null && !activity.locationApplied) {

                        // Because the component has no engine of its own, this push is what places
                        // its puck on the map.
                        activity.mapboxMap.getLocationComponent().forceLocationUpdate(result.getLastLocation());
                        activity.locationApplied = true;
                    }


                }

            } catch (Exception e) {

            }


        }

        @Override
        public void onFailure(Exception exception) {
            // Logs the error, then shows a short toast only while the activity still exists.
            Log.d("LocationChangeActivity", exception.getLocalizedMessage());
            ActivityFullWidthMap activity = activityRef.get();
            if (activity != null) {
                Toast.makeText(activity, activity.getString(R.string.location_not_recived_yet),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

}
