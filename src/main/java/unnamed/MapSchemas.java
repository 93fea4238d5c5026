package unnamed;

public final class MapSchemas {
    /**
     * Can be null, so check it before use. LITE_SCHEMA is always created.
     */
    public static final MapSchema FULL_SCHEMA = loadSchemaForFullRuntime();
    public static final MapSchema LITE_SCHEMA = new LiteMapSchema();

    // Returns null when the full runtime schema class cannot be loaded
    private static MapSchema loadSchemaForFullRuntime() {
        try {
            return (MapSchema) Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }
}
