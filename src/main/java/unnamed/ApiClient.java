/*
 * Sends one JSON body per call over a new HttpURLConnection to the URL read from resources. The
 * whole reply is read back as text through HttpGetRequest.readAll.
 */
package unnamed;

import android.content.Context;

import com.dordetra.freeapp2021.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeoutException;

/** Posts the JSON envelope to the app's server (setting R.string.api_url) and returns the answer's text. */
public class ApiClient {

    public static String post(String body, Context context) throws IOException, TimeoutException {
        HttpURLConnection conn = (HttpURLConnection) new URL(context.getString(R.string.api_url)).openConnection();
        conn.setRequestMethod("POST");
        // Waits up to 15 s to connect and up to 30 s per read; a timeout arrives as a
        // SocketTimeoutException, which is an IOException.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try {
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any status of 400 or more becomes an IOException naming the code, e.g. "HTTP 500",
            // so callers never get an error body.
            if (conn.getResponseCode() >= 400) throw new IOException("HTTP " + conn.getResponseCode());
            return HttpGetRequest.readAll(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }
}
