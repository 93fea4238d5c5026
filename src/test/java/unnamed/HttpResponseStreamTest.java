package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.Test;

public class HttpResponseStreamTest {
    @Test
    public void anErrorWithoutBodyReadsEmptyAndCloses() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> { ex.sendResponseHeaders(404, -1); ex.close(); });
        server.start();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://"
                    + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/missing").openConnection();
            HttpResponseStream body = new HttpResponseStream(connection);
            assertEquals(-1, body.read());
            body.close();
            assertEquals(404, connection.getResponseCode());
        } finally {
            server.stop(0);
        }
    }
}
