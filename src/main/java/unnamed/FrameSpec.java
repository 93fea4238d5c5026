/*
 * Declares read access to a frame's four edge coordinates and a flags value, plus a Builder whose
 * setters return a Builder for chaining.
 */
package unnamed;

public interface FrameSpec extends FrameBase {
    public int getLeft();

    public int getTop();

    public int getRight();

    public int getBottom();

    public int getFlags();

    public interface Builder {
        public FrameSpec build();

        public Builder setLeft(int left);

        public Builder setTop(int top);

        public Builder setRight(int right);

        public Builder setBottom(int bottom);

        public Builder setFlags(int flags);
    }

}
