// Stand-in for Volley's HurlStack (com.android.volley.toolbox): one HTTP exchange over HttpURLConnection.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HurlStack {

    public HurlStack() {
    }

    /** Sends the request and reads the whole answer, whatever its status. */
    public NetworkResponse performRequest(Request<?> request, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setRequestMethod(request.getHttpMethod());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            String method = request.getHttpMethod();
            if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH")) {
                byte[] body = request.getBody();
                connection.setDoOutput(true);
                // A POST, PUT or PATCH with no body still sends an empty body of length zero here,
                // while Volley writes nothing and enables no output when getBody() gives null.
                if (body == null) {
                    body = new byte[0];
                } else {
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                }
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            if (status == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            Map<String, String> headers = new HashMap<String, String>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            InputStream in;
            try {
                in = connection.getInputStream();
            } catch (IOException e) {
                in = connection.getErrorStream();
            }
            byte[] data = new byte[0];
            // Only HEAD skips the body here, while Volley also skips it for 1xx, 204 and 304
            // statuses.
            if (in != null && !method.equals("HEAD")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, count);
                }
                in.close();
                data = bytes.toByteArray();
            }
            return new NetworkResponse(status, data, headers);
        } finally {
            connection.disconnect();
        }
    }
}
