/*
 * Engine task that takes the first pending item off the player wrapper's media queue and releases
 * it. It then sends message (0, 1) to the queue's internal player while holding that player's
 * monitor.
 */
package unnamed;

public class PlaybackQueueTask extends PlayerEngineImpl.EngineTask {
    public final PlayerEngineImpl mImpl;

    /**
     * mediaPlayer.super binds this inner EngineTask to the given engine with its command code and
     * skip flag.
     */
    public PlaybackQueueTask(PlayerEngineImpl mediaPlayer, int commandCode, boolean skipOldTasks) {
        mediaPlayer.super(commandCode, skipOldTasks);
        mImpl = mediaPlayer;
    }

    @Override
    public void execute() {
        PlayerWrapper.MediaItemQueue playlist = mImpl.playerWrapper.mediaQueue;
        playlist.release(playlist.pendingItems.removeFirst());
        InternalPlayer handler = playlist.internalPlayer;
        synchronized (handler) {
            handler.sendMessage(0, 1, null, null);
        }
    }
}
