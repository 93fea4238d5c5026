/*
 * Holds the arguments of one download attempt and, when run on a worker thread, passes them to
 * Downloader.doDownload, which waits, fetches the url and schedules a fresh task with retryNo + 1
 * on failure.
 */
package com.obrorio.android.download;

public final class DownloadTask implements Runnable {
  private Downloader downloader;
  private String downloadId;
  private String url;
  /**
   * Seconds doDownload waits on the downloader's monitor before fetching; zero or less skips the
   * wait, and shutdown's notify can end it early.
   */
  private double initialDelaySecs;
  private int retryNo;

  public DownloadTask(Downloader downloader, String downloadId, String url, double initialDelaySecs, int retryNo) {
    this.downloader = downloader;
    this.downloadId = downloadId;
    this.url = url;
    this.initialDelaySecs = initialDelaySecs;
    this.retryNo = retryNo;
  }

  @Override
  public final void run() {
    Downloader.getLog(downloader).debug("thread started");
    Downloader.doDownload(downloader, downloadId, url, initialDelaySecs, retryNo);
  }
}
