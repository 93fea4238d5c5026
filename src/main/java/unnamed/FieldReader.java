package unnamed;

/** Reads protobuf fields; the unknown-field schema only asks whether to keep unknown ones. */
public interface FieldReader {
}
