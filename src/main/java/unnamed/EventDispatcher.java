package unnamed;

import java.util.concurrent.Executor;

/** The runtime's event dispatcher, with the executor it delivers on. */
public final class EventDispatcher implements EventSubscriber, EventPublisher {
    public final Executor executor;

    public EventDispatcher(Executor executor) {
        this.executor = executor;
    }
}
