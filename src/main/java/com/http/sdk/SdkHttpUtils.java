/*
 * Sends form parameters over HttpURLConnection, either as a POST body or as a GET query string,
 * and returns the reply body as UTF-8 text. Both requests share encode for the parameters and
 * readBody for the status check and the read. Each one disconnects its connection in finally, even
 * when readBody throws.
 */
package com.http.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form-encoded HTTP requests that return the reply's body. A failed request throws IOException.
 */
public class SdkHttpUtils {
    /**
     * Milliseconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 10000;

    public static String httpPost(String url, Map<String, String> params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            // The body is fully written and closed before readBody asks for the response code.
            out.write(encode(params).getBytes("UTF-8"));
            out.close();
            return readBody(connection);
        } finally {
            connection.disconnect();
        }
    }

    public static String httpGet(String url, Map<String, String> params) throws IOException {
        String query = encode(params);
        // An empty query leaves the URL as it is. Otherwise the query is joined with & when the
        // URL already has one, so a?x=1 with y=2 gives a?x=1&y=2, and with ? when it has none.
        String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            return readBody(connection);
        } finally {
            connection.disconnect();
        }
    }

    /** Null values are left out. */
    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // The separator goes only between pairs, so there is no leading or trailing &.
            if (form.length() > 0) {
                form.append('&');
            }
            // Key and value are encoded separately, so {"a b": "x&y"} gives a+b=x%26y.
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return form.toString();
    }

    private static String readBody(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        // Any status but 200, even another 2xx, throws before the body is read.
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + code + " from " + connection.getURL());
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            body.write(buffer, 0, read);
        }
        in.close();
        return body.toString("UTF-8");
    }
}
