package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the support library's MediaBrowserCompat: only its parcelable MediaItem (an id and flags). */
public final class MediaBrowserCompat {
    public static class MediaItem implements Parcelable {
        public final String mediaId;
        public final int flags;

        /**
         * Stores the id as given and checks nothing, unlike the support library's MediaItem, which
         * takes a description and rejects an empty id.
         */
        public MediaItem(String mediaId, int flags) {
            this.mediaId = mediaId;
            this.flags = flags;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int parcelFlags) {
            out.writeString(mediaId);
            out.writeInt(flags);
        }

        @Override
        public String toString() {
            return "MediaItem{" + mediaId + ", flags=" + flags + "}";
        }
    }
}
