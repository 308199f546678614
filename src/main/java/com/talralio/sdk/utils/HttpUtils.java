package com.talralio.sdk.utils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking http calls; run them off the main thread
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * Make Request
     * GETs the url when body is null, otherwise POSTs body as JSON
     * @return The response text, or an empty string when the request failed
     */
    public static String makeRequest(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();

            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setDoOutput(true);

                // The body is fully written and the stream closed before the response is read.
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(body.getBytes("UTF-8"));
                outputStream.close();
            }

            // getInputStream throws for error statuses such as 404 or 500, so those replies also
            // end in the empty string.
            Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
            StringBuilder response = new StringBuilder();
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                response.append(buffer, 0, count);
            }
            reader.close();

            return response.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Disconnects on every path, including after a failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
