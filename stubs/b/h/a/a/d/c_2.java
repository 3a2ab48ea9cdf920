package b.h.a.a.d;

import android.os.Looper;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineResult;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for mapbox-android-core's LocationEngine, under the name the shrunk app gives it; wraps the real engine. */
public final class c_2 {

    private final LocationEngine engine;
    /** The real callback registered for each d_2, which b(d_2) removes. */
    private final Map<d_2<i_2>, LocationEngineCallback<LocationEngineResult>> callbacks = new HashMap<>();

    c_2(LocationEngine engine) {
        this.engine = engine;
    }

    /** requestLocationUpdates: fixes reach callback on looper. */
    public void a(h_2 request, d_2<i_2> callback, Looper looper) {
        engine.requestLocationUpdates(request.request, callbacks.computeIfAbsent(callback, c_2::wrap), looper);
    }

    /** getLastLocation. */
    public void a(d_2<i_2> callback) {
        engine.getLastLocation(wrap(callback));
    }

    /** removeLocationUpdates. */
    public void b(d_2<i_2> callback) {
        LocationEngineCallback<LocationEngineResult> registered = callbacks.remove(callback);
        if (registered != null) {
            engine.removeLocationUpdates(registered);
        }
    }

    private static LocationEngineCallback<LocationEngineResult> wrap(final d_2<i_2> callback) {
        return new LocationEngineCallback<LocationEngineResult>() {
            @Override
            public void onSuccess(LocationEngineResult result) {
                callback.a(new i_2(result));
            }

            @Override
            public void onFailure(Exception exception) {
                callback.onFailure(exception);
            }
        };
    }
}
