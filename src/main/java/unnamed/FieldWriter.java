package unnamed;

import java.io.IOException;

/** Writes protobuf fields, each as its tag and a value of the tag's wire type. */
public interface FieldWriter {
    void writeField(int tag, Object value) throws IOException;
}
