// Stand-in for Volley's VolleyError (com.android.volley): a failed request (transport error, timeout or non-2xx status).
package com.android.volley;

public class VolleyError extends Exception {

    /** HTTP status of the answer, or -1 when no answer arrived. */
    public final int statusCode;

    public VolleyError(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.statusCode = -1;
    }
}
