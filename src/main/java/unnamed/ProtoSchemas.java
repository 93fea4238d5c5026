package unnamed;

public final class ProtoSchemas {
  public static final InstanceSchema FULL_SCHEMA = loadSchemaForFullRuntime();
  public static final InstanceSchema LITE_SCHEMA = new LiteInstanceSchema();

  // Null when the full protobuf runtime is not on the classpath.
  private static InstanceSchema loadSchemaForFullRuntime() {
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
      return (InstanceSchema) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
