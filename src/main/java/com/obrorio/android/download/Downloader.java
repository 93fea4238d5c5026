package com.obrorio.android.download;

import com.obrorio.android.logging.Logger;
import com.obrorio.android.util.IoUtils;
import com.obrorio.android.utils.WorkerThread;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

import unnamed.StringUtils;

/**
 * Runs each download attempt on its own worker thread and retries failures with a capped
 * exponential delay. A listener receives either the opened stream or, once retries run out, null.
 */
public final class Downloader {
  private Logger log;
  private RetryConfig config;
  private boolean cancelled;
  private DownloadTransport transport;
  private StreamCallback listener;
  private File partialsDir;

  /**
   * These key names must match RetryConfig's, since handleRetry and doDownload read the settings
   * directly.
   */
  private static final String initialDelayKey = "retry_initial_delay";
  private static final String maxCountKey = "retry_max_count";
  private static final String coefficientKey = "retry_coefficient";
  private static final String timeoutKey = "timeout";

  public interface StreamCallback {
    public boolean onDownloaded(String downloadId, InputStream stream);
  }

  /**
   * Common logic for scheduling the next download retry if needed
   * 
   * @param d Downloader to retry on
   * @param downloadId Id of download
   * @param url Url to download contents from
   * @param retryNo current retry no
   */
  private static void handleRetry(Downloader d, String downloadId, String url, int retryNo) {
    // -1 (unset) becomes Integer.MAX_VALUE, so retries are unlimited. With a count of 3, failures
    // at retryNo 0, 1 and 2 reschedule, and a failure at retryNo 3 gives up, which makes 4
    // attempts in all.
    int maxRetries = StringUtils.getInt(-1, d.config.settings, maxCountKey);
    maxRetries = (maxRetries == -1) ? Integer.MAX_VALUE : maxRetries;

    if (retryNo < maxRetries) {
      // retry if needed
      double initialDelaySecs = StringUtils.getDouble(-1.0, d.config.settings, initialDelayKey);
      initialDelaySecs = (initialDelaySecs <= -1.0) ? 1 /* secs */ : initialDelaySecs;
      double backoff = StringUtils.getDouble(-1.0, d.config.settings, coefficientKey);
      // A coefficient of 0.001 or less is replaced by 1.0, so the delay stays constant and never
      // collapses to zero.
      backoff = backoff <= 0.001 ? 1.0 : backoff;
      // Example: initial 2 s, coefficient 1.5, retryNo 2 gives 2 * 2.25 = 4.5 s, then the max
      // delay caps it. The defaults give 1 s every time.
      initialDelaySecs = initialDelaySecs * (Math.pow(backoff, retryNo));
      initialDelaySecs =
          initialDelaySecs >= d.config.getMaxDelay() ? d.config.getMaxDelay() : initialDelaySecs;

      d.scheduleDownload(downloadId, url, initialDelaySecs, retryNo + 1);
    } else {
      // no retries left, so unblock the listener
      StreamCallback listener = d.listener;
      if (listener != null) {
        listener.onDownloaded(downloadId, null);
      }
    }
  }

  /**
   * Construct the downloader with specified config.
   * 
   * @param config Retry config to copy, or null for defaults
   */
  public Downloader(RetryConfig config) {
    this.log = Logger.getInstance().forObject(this);

    log.debug("init");

    // take config copy
    this.config = (config == null) ? new RetryConfig(null) : config.copy();
  }

  /**
   * Set the partials location, from which transport can make cached requests
   * 
   * @param partialsDir Directory holding partial downloads
   */
  public final void setPartialsDir(File partialsDir) {
    this.partialsDir = partialsDir;
  }

  /**
   * Cancel and tell download not to callback
   */
  public final synchronized void shutdown() {
    log.debug("shutdown");

    // cancel currently running download if any
    if (transport != null) {
      transport.abort();
    }

    cancelled = true;
    notify();
  }

  private void scheduleDownload(String downloadId, String url, double initialDelaySecs, int retryNo) {
    new WorkerThread(new DownloadTask(this, downloadId, url, initialDelaySecs, retryNo)).start();
  }

  /**
   * Create the transport, wrapping it for partial downloads if a partials dir is set.
   */
  private DownloadTransport createTransport() {
    if (partialsDir == null) {
      log.debug("no partials for http transport");
      return new HttpTransport();
    }
    return new PartialTransport(new HttpTransport(), partialsDir);
  }

  /**
   * Start a download with a given downloadId.
   * 
   * @param downloadId Download id to resolve
   * @param url Url to download contents from
   */
  public final void download(String downloadId, String url, double initialDelaySecs) {
    // Returns right away. The first attempt runs on a new thread with retryNo 0.
    this.config.writeTo(this.log);
    scheduleDownload(downloadId, url, initialDelaySecs, 0);
  }

  /**
   * One attempt: sleep the delay, open the url, hand the stream to the listener, and reschedule on
   * failure. Exceptions not caught here still run the finally block and its retry.
   */
  public static void doDownload(Downloader d, String downloadId, String url, double initialDelaySecs, int retryNo) {
    InputStream in = null;

    // true if the listener took over cleanup and closing of the stream
    boolean calledBack = false;
    boolean success = false;

    String s = "doDownload - downloadId: " + downloadId + " url: " + url + " initialDelaySecs: "
        + initialDelaySecs + " retryNo: " + retryNo;

    if (retryNo == 0) {
      s += " config: " + d.config;
    }

    d.log.debug(s);

    // wait releases the monitor, so shutdown can take it and notify. Only positive delays wait,
    // because wait(0) would block until notified.
    synchronized (d) {
      if (initialDelaySecs > 0) {
        try {
          d.log.debug("sleep");
          d.wait(((long) (initialDelaySecs * 1000)));
          d.log.debug("wakeup");
        } catch (InterruptedException e) {
          d.log.error(e);
          return;
        }
      }

      // After shutdown, this check ends the retry chain without calling the listener.
      if (d.cancelled) {
        return;
      }
    }

    d.log.debug("fire");

    try {
      // The transport is set under the lock so shutdown can abort it. open runs outside the lock
      // so shutdown is not blocked during the request.
      synchronized (d) {
        if (d.partialsDir == null) {
          d.log.debug("no partials for http transport");
          d.transport = new HttpTransport();
        } else {
          d.transport = new PartialTransport(new HttpTransport(), d.partialsDir);
        }

        d.transport.setTimeout(d.config.settings.getInt(timeoutKey, Integer.valueOf(-1)).intValue() * 1000);
      }

      in = d.transport.open(url);
      d.log.debug("success");
      success = true;

      /* call back and close stream */
      synchronized (d) {
        // Holding the lock here means no callback can start after shutdown has set cancelled.
        if (d.listener != null && !d.cancelled) {
          calledBack = d.listener.onDownloaded(downloadId, in);
          // A listener returning false counts as a failure, which closes the stream and retries.
          success = calledBack;
        } else {
          // With no listener, or after shutdown, the stream is closed and success stays true, so
          // no retry follows.
          in.close();
        }
      }
    } catch (DownloadTransport.AbortException e) {
      d.log.debug("aborted!");
    } catch (ConnectTimeoutException e) {
      d.log.error(e);
    } catch (ClientProtocolException e) {
      d.log.error(e);
    } catch (IOException e) {
      d.log.error(e);
    } finally {
      /* close the stream unless the listener took it over */
      if (!calledBack) {
        IoUtils.closeQuietly(in);
      }

      synchronized (d) {
        d.transport = null;
      }

      /* retry if needed */
      if (!success) {
        handleRetry(d, downloadId, url, retryNo);
      }
    }
  }

  private void runDownload(String downloadId, String url, double initialDelaySecs, int retryNo) {
    InputStream in = null;

    // true if the listener took over cleanup and closing of the stream
    boolean calledBack = false;
    boolean success = false;

    String s = "doDownload - downloadId: " + downloadId + " url: " + url + " initialDelaySecs: "
        + initialDelaySecs + " retryNo: " + retryNo;

    if (retryNo == 0) {
      s += " config: " + config;
    }

    log.debug(s);

    synchronized (this) {
      if (initialDelaySecs > 0) {
        try {
          log.debug("sleep");
          wait(((long) (initialDelaySecs * 1000)));
          log.debug("wakeup");
        } catch (InterruptedException e) {
          log.error(e);
          return;
        }
      }

      if (cancelled) {
        return;
      }
    }

    log.debug("fire");

    try {
      synchronized (this) {
        if (partialsDir == null) {
          log.debug("no partials for http transport");
          transport = new HttpTransport();
        } else {
          transport = new PartialTransport(new HttpTransport(), partialsDir);
        }

        transport.setTimeout(config.settings.getInt(timeoutKey, Integer.valueOf(-1)).intValue() * 1000);
      }

      in = transport.open(url);
      log.debug("success");
      success = true;

      /* call back and close stream */
      synchronized (this) {
        if (listener != null && !cancelled) {
          calledBack = listener.onDownloaded(downloadId, in);
          success = calledBack;
        } else {
          in.close();
        }
      }
    } catch (DownloadTransport.AbortException e) {
      log.debug("aborted!");
    } catch (ConnectTimeoutException e) {
      log.error(e);
    } catch (ClientProtocolException e) {
      log.error(e);
    } catch (IOException e) {
      log.error(e);
    } finally {
      /* close the stream unless the listener took it over */
      if (!calledBack) {
        IoUtils.closeQuietly(in);
      }

      synchronized (this) {
        transport = null;
      }

      /* retry if needed */
      if (!success) {
        handleRetry(this, downloadId, url, retryNo);
      }
    }
  }

  public static Logger getLog(Downloader d) {
    return d.log;
  }

  /**
   * @param listener the onStream callback
   */
  public final synchronized void setListener(StreamCallback listener) {
    this.listener = listener;
  }

  /**
   * Clear the onStream callback listener.
   */
  public final synchronized void clearListener() {
    this.listener = null;
  }
}
