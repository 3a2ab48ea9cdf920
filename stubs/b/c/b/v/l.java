package b.c.b.v;

import b.c.b.m;
import b.c.b.o;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/** Stand-in for Volley's StringRequest, under the name the shrunk app gives it: the body as a string. */
public class l extends m<String> {

    private final o.b_2<String> listener;

    public l(int method, String url, o.b_2<String> listener, o.a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** Decodes the body in the response's charset (ISO-8859-1 if none is given). */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.a(response);
    }
}
