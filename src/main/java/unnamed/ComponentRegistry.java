package unnamed;

/**
 * Base for providers that look up components by name and requested type.
 */
public abstract class ComponentRegistry implements ComponentProvider {
  // Returns the component for the given key, typed as the requested class
  public abstract <T extends Component> T getComponent(String componentName, Class<T> requestedClass);
}
