package unnamed;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

// This is a wrapper over the more general FilterInputStream that is specialized for Http
public final class HttpResponseStream extends FilterInputStream {
    // The parent connection, disconnected when the stream is closed
    public final HttpURLConnection connection;

    public HttpResponseStream(HttpURLConnection connection) throws IOException {
        // For error status codes getInputStream throws, so the body comes from the error stream.
        super(getResponseStream(connection));
        this.connection = connection;
    }

    private static InputStream getResponseStream(HttpURLConnection connection) throws IOException {
        try {
            return connection.getInputStream();  // First, attempt to grab the response from the connection
        } catch (IOException e) {
          // Not available? Fall back to the error stream, or an empty body when there is none
            InputStream error = connection.getErrorStream();
            return error != null ? error : new ByteArrayInputStream(new byte[0]);
        }
    }

    /**
     * Closing the stream also disconnects, so callers need only close the stream.
     */
    @Override public final void close() throws IOException {
        super.close();
        connection.disconnect();
    }
}
