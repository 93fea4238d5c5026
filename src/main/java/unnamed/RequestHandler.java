package unnamed;

/**
 * Adds a handle callback that receives the event together with its source.
 */
public interface RequestHandler extends EventObserver {
    void handle(EventSource source, EventScope.Event event);
}
