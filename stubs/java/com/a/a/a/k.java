// Stand-in for Volley's StringRequest (com.android.volley.toolbox): answers the body as text, UTF-8 unless Content-Type names a charset.
package com.a.a.a;

import com.a.a.NetworkResponse;
import com.a.a.Request;
import com.a.a.n;

public class k extends Request<String> {

    private final n.b_2<String> listener;

    public k(int method, String url, n.b_2<String> listener, n.a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected String parseNetworkResponse(NetworkResponse response) throws Exception {
        return new String(response.data, response.charset("UTF-8"));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
