// Stand-in for Volley's Response (com.android.volley): holds the listener interfaces the app implements.
package com.android.volley;

public final class Response {

    private Response() {
    }

    /** Volley's Response.Listener: called on the main thread with the parsed answer. */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** Volley's Response.ErrorListener: called on the main thread when a request fails. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
