/*
 * Sends a media item result to a ResultReceiver. It sends code 0 with the item in a Bundle under
 * "media_item", or -1 and no Bundle when bit 2 of d is set.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.os.ResultReceiver;

import androidx.media.MediaBrowserServiceCompat;

public class MediaItemResultReceiver extends MediaBrowserServiceCompat.i {
    public final ResultReceiver resultReceiver;

    public MediaItemResultReceiver(MediaBrowserServiceCompat service, Object id, ResultReceiver receiver) {
        // Only id is passed on; the service argument is not kept.
        super(id);
        this.resultReceiver = receiver;
    }

    @Override
    public void c(Object result) {
        MediaBrowserCompat.MediaItem item = (MediaBrowserCompat.MediaItem) result;
        if ((this.d & 2) != 0) {
            this.resultReceiver.send(-1, null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("media_item", item);
        this.resultReceiver.send(0, bundle);
    }
}
