// Stand-in for Volley's Response (com.android.volley): holds the listener interfaces the app implements.
package com.a.a;

public final class n {

    private n() {
    }

    /** Volley's Response.Listener: called on the main thread with the parsed answer. */
    public interface b_2<T> {
        void onResponse(T response);
    }

    /** Volley's Response.ErrorListener: called on the main thread when a request fails. */
    public interface a_2 {
        void onErrorResponse(s error);
    }
}
