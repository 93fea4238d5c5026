// Stand-in for the image-loading library (renamed ImageLoader): with(context) gives a request
// manager, whose load calls build an ImageRequestBuilder for a URL or a resource.
package unnamed;

import android.content.Context;

public class ImageLoader {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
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
