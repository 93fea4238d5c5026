package unnamed;

/** Builds a SignalInfo; the name, code and address are required. */
public final class SignalFrameBuilder {
    private String name;
    private String code;
    private Long address;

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

    public SignalFrameBase build() {
        if (name == null || code == null || address == null) {
            throw new IllegalStateException("Missing required properties:" + (name == null ? " name" : "") + (code == null ? " code" : "") + (address == null ? " address" : ""));
        }
        return new SignalInfo(name, code, address, this);
    }
}
