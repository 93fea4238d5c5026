/*
 * Runs the three report handlers against an in-process loopback HTTP server that records each JSON
 * body and answers with a settable status. Tests check each handler's result code, the records it
 * posts, and the URLs left in the shared ImpressionCache and ClickCache singletons. Code 0 is
 * success. The error test expects 3 for a null channel and for a 500 answer, 2 for an empty
 * content object, and 4 for an ftp channel URL.
 */
package net.evlara.android.report.handler;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.evlara.android.sdk.core.report.base.handler.HttpReportChannel;
import net.evlara.android.sdk.core.report.cache.ClickCache;
import net.evlara.android.sdk.core.report.cache.ImpressionCache;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The handlers' JSON keys are blank in the code (hidden strings), so every field is read from the
 * key "": a report {"": {"": url}} gives that object's text as the ad key and url as every URL.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportHandlersTest {
    private HttpServer server;
    /**
     * A copy-on-write list because the server's handler thread adds bodies while the test thread
     * reads them.
     */
    private final List<JSONObject> posted = new CopyOnWriteArrayList<>();
    /**
     * Read by the server thread on every request, so changing it mid-test changes the answer to
     * every later post.
     */
    private int status = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port; channel() reads the bound port back for each request URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/report", ex -> {
            try {
                // A body that is not JSON becomes a RuntimeException on the server thread before
                // any response is sent.
                posted.add(new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // A response length of -1 sends the status with no body.
            ex.sendResponseHeaders(status, -1);
            ex.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Stopping with no delay frees the port, so no server outlives its test.
        server.stop(0);
    }

    private HttpReportChannel channel() {
        // Builds a fresh channel on the current server's port. The app key "app" and channel key
        // "chan" must come back in the posted records.
        return new HttpReportChannel("http://127.0.0.1:" + server.getAddress().getPort() + "/report", "app", "chan");
    }

    private static JSONObject report(String url) throws Exception {
        return new JSONObject().put("", new JSONObject().put("", url));
    }

    @Test
    public void plainHandlerCachesTheUrlsAndSendsOneRecord() throws Exception {
        JSONObject content = report("http://t/p");
        // The expected local id is derived from the report the same way the handler derives it, so
        // the later cache and record checks can use it as the key.
        String key = content.getString("");
        assertEquals(0, new PlainReportHandler().handle(channel(), null, content).getInt("code"));
        assertEquals("http://t/p", ImpressionCache.getInstance().get(key));
        assertEquals("http://t/p", ClickCache.getInstance().get(key));
        // The plain handler posts one flat record, with its fields at the top level rather than in
        // a records array.
        JSONObject record = posted.get(0);
        assertEquals("app", record.getString("appKey"));
        assertEquals("chan", record.getString("channelKey"));
        assertEquals(key, record.getString("localId"));
        assertEquals("http://t/p", record.getString("url"));
    }

    @Test
    public void singleAndBatchHandlersSendBatches() throws Exception {
        assertEquals(0, new SingleReportHandler().handle(channel(), null, report("http://t/s")).getInt("code"));
        // The single handler wraps its one item in a records array of length 1, and its body is
        // the first one posted.
        assertEquals(1, posted.get(0).getJSONArray("records").length());

        JSONArray items = new JSONArray().put(report("http://t/1")).put(report("http://t/2"));
        // Batch content holds the item array under the key "", so the second post carries two
        // records.
        assertEquals(0, new BatchReportHandler().handle(channel(), null, new JSONObject().put("", items)).getInt("code"));
        JSONArray records = posted.get(1).getJSONArray("records");
        assertEquals(2, records.length());
        assertEquals("http://t/2", ImpressionCache.getInstance().get(records.getJSONObject(1).getString("localId")));
    }

    @Test
    public void errorCodes() throws Exception {
        JSONObject content = report("http://t/e");
        assertEquals(3, new PlainReportHandler().handle(null, null, content).getInt("code"));
        assertEquals(2, new SingleReportHandler().handle(channel(), null, new JSONObject()).getInt("code"));
        assertEquals(2, new BatchReportHandler().handle(channel(), null, new JSONObject()).getInt("code"));
        assertEquals(4, new PlainReportHandler().handle(new HttpReportChannel("ftp://x", "a", "c"), null, content).getInt("code"));
        // The status is raised only before the last call, so the earlier error cases are decided
        // without a 500 answer.
        status = 500;
        assertEquals(3, new BatchReportHandler().handle(channel(), null,
                new JSONObject().put("", new JSONArray().put(content))).getInt("code"));
    }
}
