// Stand-in for Volley's Request (com.android.volley): method, URL, form parameters, retry policy and error delivery.
package com.android.volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

public abstract class Request<T> {

    /** Volley's Request.Method values: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH. */
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();
    private boolean shouldCache = true;

    protected Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getHttpMethod() {
        if (method >= 0 && method < METHODS.length) {
            return METHODS[method];
        }
        return "GET";
    }

    public String getUrl() {
        return url;
    }

    public Request<?> setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public Request<?> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    /** Only GET answers are kept in the disk cache, as in Volley. */
    public boolean shouldCache() {
        return shouldCache && method == 0;
    }

    public String getCacheKey() {
        return getHttpMethod() + ":" + url;
    }

    /** Extra request headers; none by default. */
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /** Form fields sent as the body of a POST or PUT; subclasses override it. */
    protected Map<String, String> getParams() {
        return null;
    }

    protected String getParamsEncoding() {
        return "UTF-8";
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    /** The url-encoded form of getParams(), or null when there are no fields. */
    public byte[] getBody() {
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        String encoding = getParamsEncoding();
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    throw new IllegalArgumentException("Request#getParams() returned a null key or value: " + entry.getKey());
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), encoding));
                form.append('=');
                form.append(URLEncoder.encode(entry.getValue(), encoding));
            }
            return form.toString().getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + encoding, e);
        }
    }

    /** Turns the raw answer into T; runs on the worker thread. */
    protected abstract T parseNetworkResponse(NetworkResponse response) throws Exception;

    /** Hands the parsed answer to the listener; runs on the main thread. */
    protected abstract void deliverResponse(T response);

    /** Hands the error to the error listener; runs on the main thread. */
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
