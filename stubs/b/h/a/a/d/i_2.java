package b.h.a.a.d;

import android.location.Location;

import com.mapbox.android.core.location.LocationEngineResult;

/** Stand-in for mapbox-android-core's LocationEngineResult, under the name the shrunk app gives it. */
public final class i_2 {

    private final LocationEngineResult result;

    public i_2(LocationEngineResult result) {
        this.result = result;
    }

    /** getLastLocation. */
    public Location a() {
        return result.getLastLocation();
    }
}
