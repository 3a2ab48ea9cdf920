package b.h.a.a.e;

import android.app.Activity;
import android.content.Context;

import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;

import java.util.List;

/** Stand-in for mapbox-android-core's PermissionsManager, under the name the shrunk app gives it; wraps it. */
public final class b_2 {

    private final PermissionsManager manager;

    public b_2(final a_2 listener) {
        manager = new PermissionsManager(new PermissionsListener() {
            @Override
            public void onExplanationNeeded(List<String> permissionsToExplain) {
                listener.a(permissionsToExplain);
            }

            @Override
            public void onPermissionResult(boolean granted) {
                listener.a(granted);
            }
        });
    }

    /** areLocationPermissionsGranted. */
    public static boolean a(Context context) {
        return PermissionsManager.areLocationPermissionsGranted(context);
    }

    /** requestLocationPermissions. */
    public void a(Activity activity) {
        manager.requestLocationPermissions(activity);
    }

    /** onRequestPermissionsResult: the result reaches the listener. */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
