package b.h.a.a.d;

import android.content.Context;

import com.mapbox.android.core.location.LocationEngineProvider;

/** Stand-in for mapbox-android-core's LocationEngineProvider, under the name the shrunk app gives it. */
public final class f_2 {

    /** getBestLocationEngine. */
    public static c_2 a(Context context) {
        return new c_2(LocationEngineProvider.getBestLocationEngine(context));
    }
}
