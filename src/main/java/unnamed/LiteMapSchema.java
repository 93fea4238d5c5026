package unnamed;

/** The map-field schema of the lite protobuf runtime. */
public final class LiteMapSchema implements MapSchema {
}
