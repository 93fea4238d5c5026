package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for media2's MediaPlayer (the controller): its lock, its engine, the pending commands
 * it waits on, and the base of the command tasks it runs.
 */
public class MediaPlayerController {
    public final Object lock = new Object();
    public PlayerEngine player;
    public final List<PendingCommand> pendingCommands = new ArrayList<>();

    public MediaPlayerController(PlayerEngine player) {
        this.player = player;
    }

    public void addPendingCommand(int commandCode, CommandFuture<?> future, Object task) {
        pendingCommands.add(new PendingCommand(commandCode, future, task));
    }

    public record PendingCommand(int commandCode, CommandFuture<?> future, Object task) {
    }

    /** A command that creates the futures it completes with. */
    public abstract static class PendingCommandTask<T> {
        public PendingCommandTask(Executor executor, boolean skipped) {
        }

        public abstract List<CommandFuture<T>> createTasks();
    }
}
