package unnamed;

import java.util.concurrent.Executor;

/** The runtime's event dispatcher, made with the executor it would deliver on; nothing is published through it yet. */
public final class EventDispatcher implements EventSubscriber, EventPublisher {
    public EventDispatcher(Executor executor) {
    }
}
