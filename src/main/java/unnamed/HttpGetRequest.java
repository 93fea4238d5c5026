/*
 * Holds one request's method, URL and two listeners. fetch performs the request on the calling
 * thread and returns the body or throws, and it invokes neither listener itself.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** A string request; method 0 is GET. */
public class HttpGetRequest {

    public final int method;
    public final String url;
    public final Response.ResponseListener listener;
    public final Response.ErrorListener errorListener;

    public HttpGetRequest(int method, String url, Response.ResponseListener listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Fetches the body as text; a status of 400 or more is an error. */
    public String fetch() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Any method other than 0 is sent as POST, with no body written.
        conn.setRequestMethod(method == 0 ? "GET" : "POST");
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            // An error status throws before any body is read, e.g. "HTTP 404"; the finally still
            // disconnects.
            if (conn.getResponseCode() >= 400) throw new java.io.IOException("HTTP " + conn.getResponseCode());
            return readAll(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        // Bytes are collected first and decoded once, so a UTF-8 character split between chunks
        // stays whole.
        return out.toString("UTF-8");
    }
}
