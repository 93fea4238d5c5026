/*
 * Provides an HttpServer on a free loopback port that logs every request URI to hits and answers
 * from bodies, keyed by path. Paths without a body get 500. It also has helpers that run a call on
 * the SDK's TaskExecutor and wait on a latch for at most 10 seconds.
 */
package com.obrorio.android;

import com.obrorio.android.threading.TaskExecutor;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A loopback HTTP server for the SDK's downloads and impressions: known paths give 200, others 500. */
public final class Loopback {
  public final List<String> hits = Collections.synchronizedList(new ArrayList<>());
  public final Map<String, String> bodies = new ConcurrentHashMap<>();
  private final HttpServer server;

  public Loopback() throws IOException {
    // Port 0 lets the system pick a free port, so url() reads the bound port back from the server.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", ex -> {
      // The full URI, including its query, is logged, but bodies are looked up by path only. For
      // example, /imp/bonus?sid=x is answered by the /imp/bonus entry.
      hits.add(ex.getRequestURI().toString());
      String body = bodies.get(ex.getRequestURI().getPath());
      byte[] b = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
      // A length of -1 tells HttpServer that no body follows, so a registered empty string still
      // gives 200 with no content.
      ex.sendResponseHeaders(body == null ? 500 : 200, b.length == 0 ? -1 : b.length);
      ex.getResponseBody().write(b);
      ex.close();
    });
    server.start();
  }

  public String url(String path) {
    return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + path;
  }

  public void stop() {
    server.stop(0);
  }

  /** Runs the call on the SDK's executor thread and returns its result. */
  public static <T> T onExecutor(Callable<T> call) throws Exception {
    // Slot 0 holds the result and slot 1 any throwable, because the lambda cannot assign locals. A
    // throwable is rethrown wrapped in an AssertionError.
    Object[] result = new Object[2];
    CountDownLatch done = new CountDownLatch(1);
    TaskExecutor.getInstance().post(() -> {
      try {
        result[0] = call.call();
      } catch (Throwable t) {
        result[1] = t;
      }
      done.countDown();
    });
    await(done);
    if (result[1] != null) {
      throw new AssertionError(result[1]);
    }
    @SuppressWarnings("unchecked") T t = (T) result[0];
    return t;
  }

  public static void await(CountDownLatch latch) throws InterruptedException {
    if (!latch.await(10, TimeUnit.SECONDS)) {
      throw new AssertionError("timed out");
    }
  }
}
