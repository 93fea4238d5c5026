package unnamed;

/** The side of the runtime's event dispatcher that components subscribe through. */
public interface EventSubscriber {
}
