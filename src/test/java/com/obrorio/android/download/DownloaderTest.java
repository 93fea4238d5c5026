/*
 * Checks Downloader's back-off against a path that always answers 500. With an initial delay of
 * 0.1 s, a coefficient of 3 and at most 2 retries, the test expects three requests, a null stream
 * passed to the listener and a total time of at least 0.4 s.
 */
package com.obrorio.android.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrorio.android.Loopback;

import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
  @Test
  public void failingDownloadBacksOffThenGivesUp() throws Exception {
    Loopback server = new Loopback();
    RetryConfig retry = new RetryConfig(null);
    retry.setInitialDelay(0.1);
    retry.setCoefficient(3.0);
    retry.setMaxCount(2);
    Downloader downloader = new Downloader(retry);
    // Starts with a non-null stream, so the null assertion proves that the listener itself
    // received null.
    InputStream[] result = {new java.io.ByteArrayInputStream(new byte[0])};
    CountDownLatch gaveUp = new CountDownLatch(1);
    downloader.setListener((id, stream) -> {
      result[0] = stream;
      gaveUp.countDown();
      return true;
    });
    long start = System.nanoTime();
    downloader.download("x", server.url("/missing"), 0);
    Loopback.await(gaveUp);
    // nanoTime is monotonic, so the elapsed time is not affected by changes to the wall clock; it
    // covers both waits plus the three requests.
    long millis = (System.nanoTime() - start) / 1000000;
    server.stop();

    assertNull(result[0]);
    assertEquals(3, server.hits.size());
    // waits of 0.1 s and then 0.3 s
    assertTrue("took " + millis, millis >= 400 && millis < 3000);
  }
}
