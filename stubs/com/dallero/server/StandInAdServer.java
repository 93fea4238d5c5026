package com.dallero.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the dallero ad server (the /servead/sdk/android/ endpoint), on loopback. It
 * answers each ad request with an MRAID banner made for that request: the ad unit id and device
 * model in the markup, the size from fake_dim ("WxH", else 320x50), and an impression URL
 * (/imp?id=...) back to itself. A request without an ad unit id gets no fill (204).
 */
public final class StandInAdServer {
    private final HttpServer server;
    /** Query strings of the ad requests received, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Ad unit ids whose impression URL was called. */
    public final List<String> impressions = new CopyOnWriteArrayList<>();

    public StandInAdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/servead/sdk/android/", this::serveAd);
        server.createContext("/imp", exchange -> {
            impressions.add(query(exchange).get("id"));
            answer(exchange, 200, "");
        });
        server.start();
    }

    /** Base address for the "serverUrl" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serveAd(HttpExchange exchange) throws IOException {
        requests.add(String.valueOf(exchange.getRequestURI().getRawQuery()));
        Map<String, String> q = query(exchange);
        String id = q.get("id");
        if (id == null || id.isEmpty()) {
            answer(exchange, 204, null);
            return;
        }
        String[] size = q.getOrDefault("fake_dim", "320x50").split("x");
        exchange.getResponseHeaders().add("X-Imptracker", url() + "/imp?id=" + id);
        exchange.getResponseHeaders().add("X-Width", size[0]);
        exchange.getResponseHeaders().add("X-Height", size[1]);
        answer(exchange, 200, "<div class=\"ad\">Ad " + id + " for " + q.get("model")
                + " <a href=\"#\" onclick=\"mraid.expand()\">more</a></div>");
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return map;
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, body == null ? -1 : bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
