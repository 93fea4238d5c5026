package com.obrorio.android.download;

import com.obrorio.android.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads through a partial file in partialsDir, so an attempt that breaks off is resumed by the
 * next one from the bytes already kept. The returned stream reads the finished file and deletes it
 * when closed.
 */
public final class PartialTransport implements DownloadTransport {
  private final DownloadTransport transport;
  private final File partialsDir;

  public PartialTransport(DownloadTransport transport, File partialsDir) {
    this.transport = transport;
    this.partialsDir = partialsDir;
  }

  @Override
  public void abort() {
    transport.abort();
  }

  @Override
  public void setTimeout(int millis) {
    transport.setTimeout(millis);
  }

  @Override
  public void setRangeStart(long offset) {
    transport.setRangeStart(offset);
  }

  @Override
  public InputStream open(String url) throws IOException {
    partialsDir.mkdirs();
    final File part = new File(partialsDir, IoUtils.toFileName(url));
    transport.setRangeStart(part.length());
    InputStream in = transport.open(url);
    // 206 continues the kept bytes; any other success sends the whole body again.
    OutputStream out = new FileOutputStream(part, part.length() > 0 && getResponseCode() == 206);
    try {
      byte[] buf = new byte[8192];
      int len;
      while ((len = in.read(buf)) != -1) {
        out.write(buf, 0, len);
      }
    } finally {
      IoUtils.closeQuietly(out);
      IoUtils.closeQuietly(in);
    }
    return new FileInputStream(part) {
      @Override
      public void close() throws IOException {
        super.close();
        part.delete();
      }
    };
  }

  @Override
  public void request(String url) throws IOException {
    transport.request(url);
  }

  @Override
  public int getResponseCode() {
    return transport.getResponseCode();
  }
}
