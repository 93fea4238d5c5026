/*
 * Holds a name, code and address fixed at construction, with a text form, equality and hashing
 * built from all three.
 */
package unnamed;

public final class SignalInfo extends SignalFrameBase {

    private final String name;
    private final String code;

    private final long address;

    public SignalInfo(
            String name,
            String code,
            long address,
            SignalFrameBuilder frameBuilder) {
        this.name = name;
        this.code = code;
        this.address = address;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public long getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "Signal{"
                + "name=" + name
                + ", "
                + "code=" + code
                + ", "
                + "address=" + address
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SignalFrameBase qualifies, compared through its getters, so another subclass with
        // the same three values is equal.
        if (o instanceof SignalFrameBase) {
            SignalFrameBase other = (SignalFrameBase) o;
            return this.name.equals(other.getName())
                    && this.code.equals(other.getCode())
                    && this.address == other.getAddress();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each field is mixed by multiplying by 1000003 and then xor-ing it in.
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= code.hashCode();
        h *= 1000003;
        // The long is folded to its high 32 bits xor its low 32 bits; address 2^32 + 1 gives 1 ^ 1
        // = 0.
        h ^= (address >>> 32) ^ address;
        return h;
    }
}
