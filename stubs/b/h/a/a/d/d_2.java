package b.h.a.a.d;

/** Stand-in for mapbox-android-core's LocationEngineCallback, under the name the shrunk app gives it. */
public interface d_2<T> {

    /** onSuccess. */
    void a(T result);

    void onFailure(Exception exception);
}
