/*
 * Reads weight and italic straight from a FontMatch for TypefaceCache.selectBestMatch; the
 * TypefaceCache given to the constructor is not kept.
 */
package unnamed;

public class WeightItalicAdapter implements TypefaceCache.FontAttributes<FontLoader.FontMatch> {
    public WeightItalicAdapter(TypefaceCache typefaceCache) {
    }

    @Override
    public int getWeight(FontLoader.FontMatch fontMatch) {
        return fontMatch.weight;
    }

    @Override
    public boolean isItalic(FontLoader.FontMatch fontMatch) {
        return fontMatch.italic;
    }
}
