package unnamed;

/** Stand-in for the unidentified ad SDK's registry base: made with a name; keeps a use count. */
public class RegistryBase {
    public int count;

    public RegistryBase(String name) {
    }
}
