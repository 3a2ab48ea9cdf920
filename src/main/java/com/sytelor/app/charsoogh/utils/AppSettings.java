package com.sytelor.app.charsoogh.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.divardashturkey.app.android.R;

/**
 * The app's settings, kept in the SharedPreferences file "settings". Each getter returns the
 * stored string, "" when nothing is stored.
 */
public class AppSettings {

    private final Context context;
    private final SharedPreferences preferences;

    public AppSettings(Context context) {
        this.context = context;
        // Tests write to this same file name, so the screen reads what they store.
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static AppSettings getInstance(Context context) {
        // Each call makes a new object, but every one reads the same "settings" file.
        return new AppSettings(context);
    }

    private String get(String key) {
        return preferences.getString(key, "");
    }

    /**
     * The app colour as hex without '#'; when none is stored, the colour that ships as
     * R.color.app_color.
     */
    public String getAppColor() {
        String color = get("appColor");
        // The fallback has eight hex digits with alpha first: an opaque 0xFFFF5722 gives
        // "ffff5722". A stored value may have six, as "FF5722".
        return color.isEmpty() ? Integer.toHexString(context.getColor(R.color.app_color)) : color;
    }

    /** The map's starting point. */
    public String getMapLatitude() {
        return get("mapLatitude");
    }

    public String getMapLongitude() {
        return get("mapLongitude");
    }

    /** "true" when the saved language applies. */
    public String getMultiLanguage() {
        // Kept as text. The language applies only for exactly "true"; "" means not chosen.
        return get("multiLanguage");
    }

    public String getLanguage() {
        return get("language");
    }

    /** JSON with the map's "style", "marker" and "zoom". */
    public String getMapSettings() {
        return get("mapSettings");
    }

    /** The image URL shown for an ad without one. */
    public String getDefaultImage() {
        return get("defaultImage");
    }

    public String getMapboxToken() {
        return get("mapboxToken");
    }
}
