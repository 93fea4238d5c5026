package unnamed;

/** Stand-in for the unidentified ad SDK's registry base: a name and a use count. */
public class RegistryBase {
    public final String name;
    public int count;

    public RegistryBase(String name) {
        this.name = name;
    }
}
