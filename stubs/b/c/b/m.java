package b.c.b;

import com.android.volley.Request;

import java.util.Map;

/** Stand-in for Volley's Request, under the name the shrunk app gives it; hands on to com.android.volley.Request. */
public abstract class m<T> extends Request<T> {

    /** Failures reach errorListener as a t. */
    public m(int method, String url, final o.a_2 errorListener) {
        super(method, url, error -> errorListener.a(new t(error)));
    }

    /** setShouldCache. */
    public void a(boolean shouldCache) {
        setShouldCache(shouldCache);
    }

    /** getParams: the form fields of a POST, null for none. */
    protected Map<String, String> l() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return l();
    }
}
