package unnamed;

/** Supplies a font file's weight and italic flag for scoring. */
public class FontFileEntryAttributes implements TypefaceCache.FontAttributes<FontFileEntry> {
    public FontFileEntryAttributes(TypefaceCache typefaceCache) {
    }

    @Override
    public int getWeight(FontFileEntry entry) {
        return entry.weight;
    }

    @Override
    public boolean isItalic(FontFileEntry entry) {
        return entry.italic;
    }
}
