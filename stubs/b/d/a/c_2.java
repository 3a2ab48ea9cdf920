package b.d.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Stand-in for Glide, under the name the shrunk app gives it; wraps the RequestManager that Glide.with gives. */
public final class c_2 {

    private final RequestManager manager;

    private c_2(RequestManager manager) {
        this.manager = manager;
    }

    /** with. */
    public static c_2 a(Context context) {
        return new c_2(Glide.with(context));
    }

    /** load. */
    public i_2<Drawable> a(String url) {
        return new i_2<>(manager.load(url));
    }
}
