// Stand-in for the image-loading library (renamed ImageLoader): with(context) or
// get(context).requestManagerRetriever.get(activity) give a request manager, whose load calls
// build an ImageRequestBuilder for a URL or a resource.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class ImageLoader {
    private static ImageLoader instance;
    public final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();

    public static synchronized ImageLoader get(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static class RequestManagerRetriever {
        public RequestManager get(Activity activity) {
            return new RequestManager(activity);
        }
    }

    public static class RequestManager {
        final Context context;

        RequestManager(Context context) {
            this.context = context;
        }

        public ImageRequestBuilder load(String url) {
            return loadUrl(url);
        }

        public ImageRequestBuilder loadUrl(String url) {
            return new ImageRequestBuilder(url, 0);
        }

        public ImageRequestBuilder loadResource(int resourceId) {
            return new ImageRequestBuilder(null, resourceId);
        }
    }
}
