/*
 * Fluent builder for crash signal frames whose setters reject a null name or code as soon as they
 * are called.
 */
package unnamed;

/** Builds a SignalInfo. */
public final class SignalFrameBuilder {
    private String name;
    private String code;
    private long address;

    public SignalFrameBuilder setName(String name) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        return this;
    }

    public SignalFrameBuilder setCode(String code) {
        if (code == null) {
            throw new NullPointerException("Null code");
        }
        this.code = code;
        return this;
    }

    public SignalFrameBuilder setAddress(long address) {
        this.address = address;
        return this;
    }

    /**
     * The build step checks nothing, so a name or code that was never set reaches SignalInfo as
     * null, and an address that was never set is 0.
     */
    public SignalFrameBase build() {
        return new SignalInfo(name, code, address, this);
    }
}
