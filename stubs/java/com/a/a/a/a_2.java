// Stand-in for Volley's BasicNetwork (com.android.volley.toolbox): runs a request on the stack with the retry policy's timeouts.
package com.a.a.a;

import com.a.a.NetworkResponse;
import com.a.a.Request;
import com.a.a.d_2;
import com.a.a.s;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class a_2 {

    private final g stack;

    public a_2(g stack) {
        this.stack = stack;
    }

    /**
     * Returns a 2xx answer or throws. Like Volley, only timeouts are retried (maxRetries more
     * attempts, each with a longer timeout); a refused connection or an error status fails at once.
     */
    public NetworkResponse performRequest(Request<?> request) throws s {
        d_2 policy = request.getRetryPolicy();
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
                throw new s(e);
            } catch (IOException e) {
                throw new s(e);
            }
            if (response.statusCode < 200 || response.statusCode > 299) {
                throw new s("HTTP " + response.statusCode + " from " + request.getUrl(), response.statusCode);
            }
            return response;
        }
    }
}
