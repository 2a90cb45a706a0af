// Stand-in for Volley's NetworkResponse (com.android.volley): status, headers and raw body of an HTTP answer.
package com.android.volley;

import java.util.Map;
import java.util.TreeMap;

public class NetworkResponse {

    public final int statusCode;
    public final byte[] data;
    /** Header names compare case-insensitively. */
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    /** Charset named in Content-Type, or defaultCharset when none is given. */
    public String charset(String defaultCharset) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] parts = contentType.split(";");
            for (int i = 1; i < parts.length; i++) {
                String[] pair = parts[i].trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    return pair[1].trim().replace("\"", "");
                }
            }
        }
        return defaultCharset;
    }
}
