package unnamed;

/** Base of the frame specifications. */
public interface FrameBase {
}
