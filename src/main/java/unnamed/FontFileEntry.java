package unnamed;

/** One font file of a family resource: its weight, italic flag, resource id and path. */
public class FontFileEntry {
    public final String path;
    public final int weight;
    public final boolean italic;
    public final int resourceId;

    public FontFileEntry(String path, int weight, boolean italic, int resourceId) {
        this.path = path;
        this.weight = weight;
        this.italic = italic;
        this.resourceId = resourceId;
    }
}
