/*
 * Checks how TypefaceCache picks a font for a style: styles 0, 2 and 3 select the regular, italic
 * and bold entries, the earliest of equal scores wins, and an empty list gives null. The same
 * choice applies to FontFileEntry lists through FontFileEntryAttributes.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TypefaceCacheTest {
    @Test
    public void picksTheClosestWeightThenItalic() {
        FontLoader.FontMatch regular = new FontLoader.FontMatch(null, 400, false);
        FontLoader.FontMatch italic = new FontLoader.FontMatch(null, 400, true);
        FontLoader.FontMatch bold = new FontLoader.FontMatch(null, 700, false);
        FontLoader.FontMatch[] fonts = {regular, italic, bold};
        TypefaceCache cache = new TypefaceCache();
        assertSame(regular, cache.selectBestFontInfo(fonts, 0));
        assertSame(italic, cache.selectBestFontInfo(fonts, 2));
        // Style 3 wants 700 italic: bold scores 1 against 600 for the 400 italic and 601 for
        // regular, so weight outweighs slant.
        assertSame(bold, cache.selectBestFontInfo(fonts, 3));
        // Weight counts double: for style 2 a 400 upright (score 1) beats a 500 italic (score 200).
        FontLoader.FontMatch mediumItalic = new FontLoader.FontMatch(null, 500, true);
        assertSame(regular, cache.selectBestFontInfo(new FontLoader.FontMatch[] {mediumItalic, regular}, 2));
        // The earliest of equal scores wins.
        assertSame(regular, cache.selectBestFontInfo(new FontLoader.FontMatch[] {regular, new FontLoader.FontMatch(null, 400, false)}, 0));
        FontFileEntry file = new FontFileEntry("a.ttf", 700, true, 1);
        // Both entries are italic, so 700 against 300 decides for a.ttf under style 3.
        assertSame(file, TypefaceCache.selectBestMatch(new FontFileEntry[] {new FontFileEntry("b.ttf", 300, true, 2), file}, 3, new FontFileEntryAttributes(cache)));
        // An empty candidate list gives null even with a null context.
        assertNull(cache.createFromFontInfos(null, null, new FontLoader.FontMatch[0], 0));
    }
}
