package unnamed;

import android.view.Surface;

/** Stand-in for media2's set-surface engine task: hands the surface to the player wrapper. */
public class SurfaceTask extends PlayerEngineImpl.EngineTask {
    public final PlayerEngineImpl engine;
    public final Surface surface;

    public SurfaceTask(PlayerEngineImpl engine, int commandCode, boolean needsToWaitForCallback, Surface surface) {
        engine.super(commandCode, needsToWaitForCallback);
        this.engine = engine;
        this.surface = surface;
    }

    @Override
    public void execute() {
        engine.playerWrapper.surface = surface;
    }
}
