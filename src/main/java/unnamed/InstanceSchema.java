package unnamed;

/** The schema that makes new message instances for one protobuf runtime. */
public interface InstanceSchema {
}
