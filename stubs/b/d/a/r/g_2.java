package b.d.a.r;

import com.bumptech.glide.request.RequestOptions;

/** Stand-in for Glide's RequestOptions, under the name the shrunk app gives it. */
public class g_2 extends RequestOptions {

    /** placeholder. */
    public g_2 b(int resourceId) {
        return (g_2) placeholder(resourceId);
    }
}
