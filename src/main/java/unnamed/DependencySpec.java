package unnamed;

/**
 * One dependency of a component: the interface it needs, its type (0 optional, 1 required, 2 set)
 * and its injection (0 direct, 1 provider, 2 deferred).
 */
public final class DependencySpec {
    public static final int OPTIONAL = 0;
    public static final int REQUIRED = 1;
    public static final int SET = 2;
    public static final int DIRECT = 0;

    public final Class<?> targetInterface;
    public final int type;
    public final int injection;

    public DependencySpec(Class<?> targetInterface, int type, int injection) {
        this.targetInterface = targetInterface;
        this.type = type;
        this.injection = injection;
    }

    public boolean isSetDependency() {
        return type == SET;
    }

    @Override
    public String toString() {
        return targetInterface.getName() + (type == REQUIRED ? " (required)" : type == SET ? " (set)" : " (optional)");
    }
}
