// Stand-in for Volley's BasicNetwork (com.android.volley.toolbox): runs a request on the stack with the retry policy's timeouts.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class BasicNetwork {

    private final HurlStack stack;

    public BasicNetwork(HurlStack stack) {
        this.stack = stack;
    }

    /**
     * Returns a 2xx answer or throws. Like Volley, only timeouts are retried (maxRetries more
     * attempts, each with a longer timeout); a refused connection or an error status fails at once.
     */
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        DefaultRetryPolicy policy = request.getRetryPolicy();
        int attempt = 0;
        while (true) {
            NetworkResponse response;
            try {
                response = stack.performRequest(request, policy.timeoutForAttempt(attempt));
            } catch (SocketTimeoutException e) {
                if (attempt < policy.getMaxRetries()) {
                    attempt++;
                    continue;
                }
                throw new VolleyError(e);
            } catch (IOException e) {
                throw new VolleyError(e);
            }
            if (response.statusCode < 200 || response.statusCode > 299) {
                throw new VolleyError("HTTP " + response.statusCode + " from " + request.getUrl(), response.statusCode);
            }
            return response;
        }
    }
}
