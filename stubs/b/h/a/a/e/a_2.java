package b.h.a.a.e;

import java.util.List;

/** Stand-in for mapbox-android-core's PermissionsListener, under the name the shrunk app gives it. */
public interface a_2 {

    /** onExplanationNeeded. */
    void a(List<String> permissionsToExplain);

    /** onPermissionResult. */
    void a(boolean granted);
}
