/*
 * Sends one request to an impression URL and logs success for 2xx and 3xx codes. An exception is
 * caught and logged through the dispatching event's logger.
 */
package com.obrorio.android.event;

import com.obrorio.android.download.DownloadTransport;
import com.obrorio.android.download.HttpTransport;

public final class ImpressionTask
  implements Runnable
{
  private ImpressionDispatchTask host;
  private String url;

  public ImpressionTask(ImpressionDispatchTask host, String url)
  {
    this.host = host;
    this.url = url;
  }

  public final void run() {
    try {
      DownloadTransport http = new HttpTransport();
      http.request(url);
      int responseCode = http.getResponseCode();

      if ((responseCode >= 200) && (responseCode < 400)) {
        host.event.log.debug("Successfully fired impression to " + url);
      }
    } catch (Exception e) {
      host.event.log.debug("Impression firing failed (url: " + url + ")");
      host.event.log.exception(e);
    }
  }
}
