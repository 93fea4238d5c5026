package unnamed;

/** The instance schema of the lite protobuf runtime. */
public final class LiteInstanceSchema implements InstanceSchema {
}
