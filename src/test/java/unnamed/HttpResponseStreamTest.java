/*
 * Opens a real HTTP connection to a local Loopback server and checks two things:
 * HttpResponseStream reads an error response without a body as an immediate end of stream (-1),
 * and the response code is still 500 after close.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.obrorio.android.Loopback;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

public class HttpResponseStreamTest {
    @Test
    public void anErrorWithoutBodyReadsEmptyAndCloses() throws Exception {
        // Loopback answers a path it doesn't know with 500 and no body.
        Loopback server = new Loopback();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url("/missing")).openConnection();
            HttpResponseStream body = new HttpResponseStream(connection);
            assertEquals(-1, body.read());
            body.close();
            assertEquals(500, connection.getResponseCode());
        } finally {
            // Stopping in finally releases the server even when an assertion fails.
            server.stop();
        }
    }
}
