package b.c.b;

/** Stand-in for Volley's Response, under the name the shrunk app gives it: its listeners. */
public final class o {

    /** Response.Listener: onResponse. */
    public interface b_2<T> {
        void a(T response);
    }

    /** Response.ErrorListener: onErrorResponse. */
    public interface a_2 {
        void a(t error);
    }
}
