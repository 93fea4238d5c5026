/*
 * Chooses between a standalone clock and one enabled renderer's clock for playback position and
 * settings. renderer and rendererClock are always set and cleared together, and synchronizeClock
 * copies the renderer clock's position and settings into the standalone clock. Settings changes
 * are posted to the host's handler as message 17, so host must be a PlayerInternal.
 */
package unnamed;

public final class MediaClockRouter implements PlaybackClock {
    public final Host host;
    public PlaybackRenderer renderer;
    public PlaybackClock rendererClock;
    public final StandaloneClock standaloneClock;

    public interface Host {
    }

    public MediaClockRouter(Host host, ClockSource clock) {
        this.host = host;
        this.standaloneClock = new StandaloneClock(clock);
    }

    /** Uses the renderer's own clock, if it has one, while that renderer is enabled. */
    public final void onRendererEnabled(PlaybackRenderer renderer) {
        // A renderer without a clock leaves any renderer and clock already held in place.
        PlaybackClock clock = renderer.getClock();
        if (clock != null) {
            this.renderer = renderer;
            this.rendererClock = clock;
        }
    }

    public final void onRendererDisabled(PlaybackRenderer renderer) {
        if (renderer == this.renderer) {
            this.renderer = null;
            this.rendererClock = null;
        }
    }

    public final void synchronizeClock() {
        // rendererClock is set by onRendererEnabled. Copying its position lets the standalone clock continue
        // from the same point after a switch.
        long sessionInfo = this.rendererClock.getPosition();
        this.standaloneClock.resetPosition(sessionInfo);
        PlaybackSettings status = this.rendererClock.getParameters();
        if (!status.equals(this.standaloneClock.parameters)) {
            StandaloneClock clock = this.standaloneClock;
            // A running standalone clock is reset to its current position before the new settings
            // are stored.
            if (clock.started) {
                clock.resetPosition(clock.getPosition());
            }
            clock.parameters = status;
            ((PlayerInternal) this.host).handler.obtainMessage(17, status).sendToTarget();
        }
    }

    public final boolean isUsingRendererClock() {
        // The renderer clock is used only while that renderer is set, not ended, and either ready
        // or not yet at the end of its stream.
        return (this.renderer == null || this.renderer.isEnded() || (!this.renderer.isReady() && this.renderer.hasReadStreamToEnd())) ? false : true;
    }

    @Override
    public long getPosition() {
        return isUsingRendererClock() ? this.rendererClock.getPosition() : this.standaloneClock.getPosition();
    }

    @Override
    public PlaybackSettings setParameters(PlaybackSettings sessionInfo) {
        if (this.rendererClock != null) {
            // The renderer clock may return different settings, and that returned value is what
            // the standalone clock, the handler and the caller receive.
            sessionInfo = this.rendererClock.setParameters(sessionInfo);
        }
        this.standaloneClock.setParameters(sessionInfo);
        ((PlayerInternal) this.host).handler.obtainMessage(17, sessionInfo).sendToTarget();
        return sessionInfo;
    }

    @Override
    public PlaybackSettings getParameters() {
        // The renderer clock's settings are used whenever one is held, even when getPosition falls
        // back to the standalone clock.
        return this.rendererClock != null ? this.rendererClock.getParameters() : this.standaloneClock.parameters;
    }
}
