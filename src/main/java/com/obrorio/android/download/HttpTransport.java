/*
 * Issues single GETs through HttpURLConnection, applying the set timeout and Range start to every
 * later request. abort may come from another thread: it marks the transport aborted for good and
 * disconnects the live connection, so a blocked status read fails and surfaces as AbortException.
 */
package com.obrorio.android.download;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

public final class HttpTransport implements DownloadTransport {
  private volatile HttpURLConnection connection;
  private volatile boolean aborted;
  private int timeout;
  private long rangeStart;
  /**
   * Stays -1 until a status is first read.
   */
  private int responseCode = -1;

  @Override
  public void abort() {
    aborted = true;
    HttpURLConnection c = connection;
    if (c != null) {
      c.disconnect();
    }
  }

  @Override
  public void setTimeout(int millis) {
    timeout = millis;
  }

  @Override
  public void setRangeStart(long offset) {
    rangeStart = offset;
  }

  @Override
  public InputStream open(String url) throws IOException {
    connect(url);
    // Only 4xx and 5xx throw, after dropping the connection; any lower status, 206 included,
    // returns the body.
    if (responseCode >= 400) {
      connection.disconnect();
      throw new ClientProtocolException("HTTP " + responseCode + " from " + url);
    }
    return connection.getInputStream();
  }

  @Override
  public void request(String url) throws IOException {
    connect(url);
    connection.disconnect();
  }

  @Override
  public int getResponseCode() {
    return responseCode;
  }

  private void connect(String url) throws IOException {
    if (aborted) {
      throw new AbortException();
    }
    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
    connection = c;
    if (timeout > 0) {
      c.setConnectTimeout(timeout);
      c.setReadTimeout(timeout);
    }
    if (rangeStart > 0) {
      // An offset of 100 sends "Range: bytes=100-", asking for byte 100 onward.
      c.setRequestProperty("Range", "bytes=" + rangeStart + "-");
    }
    try {
      responseCode = c.getResponseCode();
    } catch (SocketTimeoutException e) {
      // A connect or read timeout is rethrown as ConnectTimeoutException naming the URL.
      throw new ConnectTimeoutException("timeout: " + url);
    } catch (IOException e) {
      throw aborted ? new AbortException() : e;
    }
  }
}
