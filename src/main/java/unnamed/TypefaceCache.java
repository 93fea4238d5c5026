/*
 * Chooses the font entry nearest a requested style and turns it into a Typeface by copying its
 * bytes from a resource, a content URI or a stream into a temp file and loading that file.
 * Families built from resources are remembered in typefaceByHandle under the Typeface's native
 * handle, which is read by reflection. The creation paths return null when there is no temp file,
 * when the copy reports failure, or when loading throws a RuntimeException.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

public class TypefaceCache {
    /**
     * Keyed by native handle, so a later family that produces the same handle replaces the earlier
     * entry.
     */
    public ConcurrentHashMap<Long, FontFamilyEntry> typefaceByHandle = new ConcurrentHashMap<>();

    // Picks the candidate closest to the requested weight (400 or 700) and italic flag
    public static <T> T selectBestMatch(T[] candidates, int style, FontAttributes<T> fontAttributes) {
        // Bit 0 of style selects weight 700 over 400, and bit 1 asks for italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        int bestScore = Integer.MAX_VALUE;
        T best = null;
        for (T candidate : candidates) {
            // Weight distance counts double and an italic mismatch adds 1, so any weight
            // difference outranks italics. For style 3, a weight 600 italic candidate scores 200,
            // while a weight 700 upright one scores 1 and wins.
            int score = 2 * Math.abs(fontAttributes.getWeight(candidate) - targetWeight) + (fontAttributes.isItalic(candidate) == italic ? 0 : 1);
            // Ties keep the earlier candidate; an empty array returns null, and a non-empty one
            // always returns one of its elements.
            if (best != null && bestScore <= score) continue;
            best = candidate;
            bestScore = score;
        }
        return best;
    }

    public static long getNativeInstance(Typeface typeface) {
        if (typeface == null) {
            return 0L;
        }
        try {
            // native_instance is a private field of the platform Typeface, reached by reflection;
            // if it is absent or inaccessible, the error is logged and 0 is returned.
            Field field = Typeface.class.getDeclaredField("native_instance");
            field.setAccessible(true);
            long handle = ((Number) field.get(typeface)).longValue();
            return handle;
        }
        catch (IllegalAccessException illegalAccessException) {
            Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", illegalAccessException);
            return 0L;
        }
        catch (NoSuchFieldException noSuchFieldException) {
            Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", noSuchFieldException);
            return 0L;
        }
    }

    public Typeface createFromFamily(Context context, FontFamilyEntry family, Resources resources, int style) {
        // A family with no entries yields null before any file work.
        FontFileEntry entry = TypefaceCache.selectBestMatch(family.entries, style, new FontFileEntryAttributes(this));
        if (entry == null) {
            return null;
        }
        Typeface typeface = this.createFromResource(context, resources, entry.resourceId, entry.path, style);
        long handle = TypefaceCache.getNativeInstance(typeface);
        // Only a nonzero handle is recorded, since 0 is what getNativeInstance returns for a null
        // Typeface or a failed lookup.
        if (handle != 0L) {
            this.typefaceByHandle.put(handle, family);
        }
        return typeface;
    }

    public Typeface createFromFontInfos(Context context, CancellationSignal cancellationSignal, FontLoader.FontMatch[] fontMatches, int style) {
        // An empty match array returns null up front, so the selection below always has a
        // candidate.
        if (fontMatches.length < 1) {
            return null;
        }
        FontLoader.FontMatch fontMatch = this.selectBestFontInfo(fontMatches, style);
        InputStream inputStream = null;
        try {
            // A failure to open the URI surfaces as an IOException and also ends in null.
            inputStream = context.getContentResolver().openInputStream(fontMatch.uri);
            return this.createFromStream(context, inputStream);
        }
        catch (IOException iOException) {
            return null;
        }
        finally {
            // The stream is closed on every path, and an error while closing is ignored so it
            // cannot replace the result.
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException iOException) {
                    // ignored
                }
            }
        }
    }

    public Typeface createFromStream(Context context, InputStream inputStream) {
        File file = Utils.FontFiles.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            boolean copied = Utils.FontFiles.copyStreamToFile(file, inputStream);
            if (copied) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        }
        catch (RuntimeException runtimeException) {
            return null;
        }
        finally {
            // The temp file is deleted on every path, including after a Typeface has been created
            // from it.
            file.delete();
        }
    }

    public Typeface createFromResource(Context context, Resources resources, int resourceId, String path, int style) {
        File file = Utils.FontFiles.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            // The bytes come from the resource id; a false return from the copy and any
            // RuntimeException from loading both give null, and the file is deleted afterwards.
            boolean copied = Utils.FontFiles.copyResourceToFile(file, resources, resourceId);
            if (copied) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        }
        catch (RuntimeException runtimeException) {
            return null;
        }
        finally {
            file.delete();
        }
    }

    public FontLoader.FontMatch selectBestFontInfo(FontLoader.FontMatch[] fontMatches, int style) {
        return TypefaceCache.selectBestMatch(fontMatches, style, new WeightItalicAdapter(this));
    }

    /**
     * Lets selectBestMatch score any candidate type by asking for its weight and italic flag.
     */
    public interface FontAttributes<T> {
        int getWeight(T item);

        boolean isItalic(T item);
    }
}
