package b.c.b;

import com.android.volley.VolleyError;

/** Stand-in for Volley's VolleyError, under the name the shrunk app gives it. */
public class t extends VolleyError {

    /** Wraps error as its cause, keeping its network response. */
    public t(VolleyError error) {
        super(error.networkResponse);
        initCause(error);
    }
}
