/*
 * Records one deferred request for a WebPageView: the type code set by the caller (1 load, 2 post,
 * 3 reload), the url and any post body.
 */
package net.evlara.android.webview;

public class PendingTask
{
  public final WebPageView owner;
  public int taskType;
  public String url;
  public byte[] postData;

  public PendingTask(WebPageView webContainer) {
    owner = webContainer;
  }
  
  @Override
  public String toString()
  {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("WebLastTaskObject [");
    stringBuilder.append("urlString=").append(url).append(", ");
    stringBuilder.append("postData=").append(postData).append(", ");
    stringBuilder.append("type=").append(taskType);
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
