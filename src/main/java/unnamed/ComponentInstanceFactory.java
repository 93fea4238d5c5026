package unnamed;

/** Builds one component with its factory, from the runtime that holds it. */
public final class ComponentInstanceFactory implements ValueProvider<Object> {
    public final ComponentRuntime runtime;
    public final ComponentSpec<?> component;

    public ComponentInstanceFactory(ComponentRuntime runtime, ComponentSpec<?> component) {
        this.runtime = runtime;
        this.component = component;
    }

    @Override
    public Object get() {
        return component.factory.apply(runtime);
    }
}
