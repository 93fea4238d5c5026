package com.obrorio.android.download;

import java.io.IOException;
import java.io.InputStream;

/** One HTTP GET that another thread may abort. */
public interface DownloadTransport {
  /** Thrown by a request that abort() ended. */
  class AbortException extends IOException {
    public AbortException() {
      super("aborted");
    }
  }

  void abort();

  /** Connect and read timeout in milliseconds; 0 or less leaves the default. */
  void setTimeout(int millis);

  /** Asks for the body from this byte on (0: the whole body). */
  void setRangeStart(long offset);

  /** GETs the url and returns its body; an HTTP error status throws. */
  InputStream open(String url) throws IOException;

  /** GETs the url and reads nothing but its status. */
  void request(String url) throws IOException;

  int getResponseCode();
}
