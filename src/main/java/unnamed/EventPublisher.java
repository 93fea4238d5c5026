package unnamed;

/** The side of the runtime's event dispatcher that components publish through. */
public interface EventPublisher {
}
