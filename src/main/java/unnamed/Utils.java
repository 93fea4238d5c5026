/*
 * Makes a fresh file in the app's cache directory and fills it from a stream or a raw resource;
 * I/O failures come back as null or false rather than as exceptions.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Small file helpers. */
public final class Utils {
    private Utils() {
    }

    /** Temporary font files in the app's cache directory. */
    public static final class FontFiles {
        private FontFiles() {
        }

        /** A new empty file in the cache directory, or null if none can be made. */
        public static File getTempFile(Context context) {
            File dir = context.getCacheDir();
            if (dir == null) {
                return null;
            }
            // Process and thread ids keep names apart across callers, and createNewFile only
            // succeeds for a name not yet taken, so a caller with pid 1234 and tid 1240 tries
            // ".font1234-1240-0" through "-99" before giving up with null.
            String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
            for (int i = 0; i < 100; i++) {
                File file = new File(dir, prefix + i);
                try {
                    if (file.createNewFile()) {
                        return file;
                    }
                } catch (IOException e) {
                    // try the next name
                }
            }
            return null;
        }

        public static boolean copyStreamToFile(File file, InputStream in) {
            // Opening with append false truncates any old content; the input stream is left open
            // for its owner, and true comes only after reading reaches end of stream.
            try (FileOutputStream out = new FileOutputStream(file, false)) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        public static boolean copyResourceToFile(File file, Resources resources, int id) {
            try (InputStream in = resources.openRawResource(id)) {
                return copyStreamToFile(file, in);
            } catch (IOException | Resources.NotFoundException e) {
                return false;
            }
        }
    }
}
