package b.d.a;

import android.widget.ImageView;

import b.d.a.r.g_2;

import com.bumptech.glide.RequestBuilder;

/** Stand-in for Glide's RequestBuilder, under the name the shrunk app gives it; hands on to the real one. */
public final class i_2<T> {

    private RequestBuilder<T> builder;

    i_2(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    /** apply; the options hold for the later a(ImageView). */
    public i_2<T> a(g_2 options) {
        builder = builder.apply(options);
        return this;
    }

    /** into. */
    public void a(ImageView view) {
        builder.into(view);
    }
}
