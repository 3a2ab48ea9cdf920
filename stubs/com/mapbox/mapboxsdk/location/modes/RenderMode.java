package com.mapbox.mapboxsdk.location.modes;

/** Stand-in for the Mapbox maps SDK's RenderMode: the mode the screens use. */
public final class RenderMode {

    /** The location puck shows the compass bearing. */
    public static final int COMPASS = 4;

    private RenderMode() {
    }
}
