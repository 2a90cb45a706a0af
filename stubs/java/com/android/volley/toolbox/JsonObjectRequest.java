// Stand-in for Volley's JsonObjectRequest (com.android.volley.toolbox): answers a JSONObject, UTF-8 unless Content-Type names a charset.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

public class JsonObjectRequest extends Request<JSONObject> {

    private final JSONObject jsonRequest;
    private final Response.Listener<JSONObject> listener;

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.jsonRequest = jsonRequest;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        if (jsonRequest == null) {
            return null;
        }
        try {
            return jsonRequest.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected JSONObject parseNetworkResponse(NetworkResponse response) throws Exception {
        // A parse failure reaches the error listener as a plain VolleyError here, where Volley
        // gives a ParseError.
        return new JSONObject(new String(response.data, response.charset("UTF-8")));
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
