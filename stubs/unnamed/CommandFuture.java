package unnamed;

import java.util.concurrent.CompletableFuture;

/** Stand-in for media2's ResolvableFuture: a future the player completes. */
public class CommandFuture<T> extends CompletableFuture<T> {
}
