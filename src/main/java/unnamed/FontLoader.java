package unnamed;

import android.net.Uri;

/** Fonts fetched from a font provider. */
public final class FontLoader {
    /** A font the provider returned: where to read it, its weight and italic flag. */
    public static class FontMatch {
        public final Uri uri;
        public final int weight;
        public final boolean italic;

        public FontMatch(Uri uri, int weight, boolean italic) {
            this.uri = uri;
            this.weight = weight;
            this.italic = italic;
        }
    }
}
