// Stand-in for Volley's StringRequest (com.android.volley.toolbox): answers the body as text, UTF-8 unless Content-Type names a charset.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

public class StringRequest extends Request<String> {

    private final Response.Listener<String> listener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected String parseNetworkResponse(NetworkResponse response) throws Exception {
        // An unknown charset fails the request here, while Volley falls back to the platform's
        // default charset.
        return new String(response.data, response.charset("UTF-8"));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
