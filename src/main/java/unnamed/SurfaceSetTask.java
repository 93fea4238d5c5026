/*
 * Queues a surface change on the player engine and returns one future that tracks it.
 */
package unnamed;

import android.view.Surface;

import androidx.media2.common.SessionPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class SurfaceSetTask extends MediaPlayerController.PendingCommandTask<SessionPlayer.b> {
    public final MediaPlayerController mOwner;
    public final Surface mSurface;

    public SurfaceSetTask(MediaPlayerController instance, Executor executor, Surface surface) {
        super(executor, false);
        mOwner = instance;
        mSurface = surface;
    }

    @Override
    public List<CommandFuture<SessionPlayer.b>> createTasks() {
        final List<CommandFuture<SessionPlayer.b>> tasks = new ArrayList<>();
        final CommandFuture<SessionPlayer.b> token = new CommandFuture<>();
        synchronized (mOwner.lock) {
            final PlayerEngine player = mOwner.player;
            final Surface surface = mSurface;
            SurfaceTask command = new SurfaceTask((PlayerEngineImpl) player, 27, false, surface);
            ((PlayerEngineImpl) player).addTask(command);
            mOwner.addPendingCommand(27, token, command);
        }
        tasks.add(token);
        return tasks;
    }
}
