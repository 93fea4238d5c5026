package unnamed;

/** A crash signal: its name, its code and the fault address. */
public abstract class SignalFrameBase {
    public abstract String getName();

    public abstract String getCode();

    public abstract long getAddress();
}
