package b.h.a.a.d;

import com.mapbox.android.core.location.LocationEngineRequest;

/** Stand-in for mapbox-android-core's LocationEngineRequest, under the name the shrunk app gives it. */
public final class h_2 {

    final LocationEngineRequest request;

    h_2(LocationEngineRequest request) {
        this.request = request;
    }

    /** Stand-in for LocationEngineRequest.Builder. */
    public static final class b_2 {

        private final LocationEngineRequest.Builder builder;

        public b_2(long interval) {
            builder = new LocationEngineRequest.Builder(interval);
        }

        /** setPriority. */
        public b_2 a(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** setMaxWaitTime. */
        public b_2 b(long maxWaitTime) {
            builder.setMaxWaitTime(maxWaitTime);
            return this;
        }

        /** build. */
        public h_2 a() {
            return new h_2(builder.build());
        }
    }
}
