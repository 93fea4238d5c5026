package unnamed;

/**
 * Stand-in for media2's ExoPlayer-backed engine: it holds the player wrapper and runs each task
 * as it is added.
 */
public class PlayerEngineImpl implements PlayerEngine {
    public final PlayerWrapper playerWrapper = new PlayerWrapper();

    public void addTask(EngineTask task) {
        task.execute();
    }

    /** A unit of engine work. */
    public abstract class EngineTask {
        public EngineTask(int commandCode, boolean needsToWaitForCallback) {
        }

        public abstract void execute();
    }
}
