package unnamed;

/** The schema for map fields of one protobuf runtime. */
public interface MapSchema {
}
