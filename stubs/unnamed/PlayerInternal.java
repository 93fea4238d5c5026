package unnamed;

import android.os.Handler;

/** Stand-in for ExoPlayer's ExoPlayerImplInternal: the host of the media clock, with its message handler. */
public class PlayerInternal implements MediaClockRouter.Host {
    public final Handler handler;

    public PlayerInternal(Handler handler) {
        this.handler = handler;
    }
}
