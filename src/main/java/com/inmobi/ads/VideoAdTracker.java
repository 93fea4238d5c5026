/*
 * Connects a native video ad to a video ad session and forwards every call to a wrapped tracker,
 * always from a finally block, so the wrapped tracker runs even when session work throws. The
 * static createAdSession builds a session, stores it and its publisher in a shared registry keyed
 * by session id, and loads the given scripts. At run time, integer event codes become named video
 * events on the session's event sender. The video view is registered either at
 * startTrackingForImpression, when video tracking is enabled, or on event 16. A nested
 * VolumeObserver reports device volume changes until stopTrackingForImpression or destroy
 * unregisters it.
 */
package com.inmobi.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.commons.core.events.ExceptionEvent;
import com.inmobi.commons.core.reporting.ErrorReporter;
import com.inmobi.commons.core.utilities.device.VolumeUtils;

import java.lang.ref.WeakReference;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSessionRegistry;
import unnamed.ExceptionHelper;
import unnamed.ScriptInjector;
import unnamed.ScriptSessionPublisher;
import unnamed.SdkConfig;
import unnamed.ServiceEnvironment;
import unnamed.SessionPublisher;
import unnamed.VideoAdSession;
import unnamed.VideoEventSender;
import unnamed.VideoSessionPublisher;

/**
 * Tracks a native video ad in a video ad session and forwards every call to the wrapped tracker.
 */
public class VideoAdTracker extends AdTrackerDecorator {

    private static final String TAG = "r";

    /**
     * Wrapped tracker that gets every call after this class has done its session work; its ad view
     * and config also decide whether and how the video view is registered.
     */
    private final AdTracker adDelegate;
    /**
     * Held weakly so the tracker does not keep the activity alive; every use checks for null
     * before registering views or touching the content resolver.
     */
    private final WeakReference<Activity> activityRef;
    private final VideoAdSession adSession;
    /**
     * Set only when registerVideoView finds a video container view and stays null before that, so
     * every reader guards against null.
     */
    private WeakReference<View> videoViewRef;
    /**
     * Created at most once, on the first successful registration, and nulled in destroy; onAdEvent
     * also uses a null value to tell that no observer is listening.
     */
    private VolumeObserver volumeObserver;

    /**
     * Instantiates a new video ad tracker.
     *
     * @param activity the activity
     * @param adDelegate the ad delegate
     * @param adContainer the ad container
     * @param adSession the ad session
     */
    public VideoAdTracker(final Activity activity,
                          final AdTracker adDelegate, VideoAdContainer adContainer,
                          final VideoAdSession adSession) {
        // The container goes to the decorator base and is read back as adContainer by
        // registerVideoView and stopTrackingForImpression.
        super(adContainer);
        this.activityRef = new WeakReference<>(activity);
        this.adDelegate = adDelegate;
        this.adSession = adSession;
    }

    /**
     * Creates and registers a video ad session.
     *
     * @param context the context
     * @param scriptResourcesSet the script resources set
     * @return the ad session
     */
    public static VideoAdSession createAdSession(final Context context,
                                                 final Set<String> scriptResourcesSet) {
        // Builds the session in a fixed order: environment init, then the session and its
        // publisher, then registration under the session id, then the view and scripts. The script
        // loop looks the publisher up by that id, so registration must come first.
        final VideoAdSession adSession;
        final SdkConfig sdkConfig =
                new SdkConfig("7.1.0", true);
        ServiceEnvironment.INSTANCE.init(context);
        adSession = new VideoAdSession();
        VideoSessionPublisher adSessionStatePublisher =
                new VideoSessionPublisher(context, adSession.sessionId, sdkConfig);
        adSessionStatePublisher.prepare();
        AdSessionRegistry registry = AdSessionRegistry.INSTANCE;
        registry.sessions.put(adSession.sessionId, adSession);
        registry.publishers.put(adSession.sessionId,
                adSessionStatePublisher);
        adSessionStatePublisher.registry = registry;
        int numberOfRegisteredAdSessions = registry.sessions.size();
        // The environment listener is started only when the map holds exactly one session after
        // this put, so adding a second or later session leaves it alone.
        if (numberOfRegisteredAdSessions == 1) {
            if (registry.listener != null) {
                ((ServiceEnvironment) registry.listener).start(registry);
            }
        }
        // A context that is not an activity, such as an application context, is registered with a
        // null activity.
        if (context instanceof Activity) {
            adSession.registerAdView(null, (Activity) context);
        } else {
            adSession.registerAdView(null, null);
        }
        // Each entry is used as the src of a script tag; an empty set injects nothing.
        for (String scriptContent : scriptResourcesSet) {
            ScriptSessionPublisher publisher =
                    (ScriptSessionPublisher) AdSessionRegistry.INSTANCE.publishers.get(adSession.sessionId);
            // The cast expects the publisher stored under this id to be a script publisher; when
            // no entry exists, the script is skipped silently.
            if (publisher != null) {
                ScriptInjector injector = publisher.injector;
                // In state 2 the script tag is injected at once, otherwise it is queued
                if (injector.state == 2) {
                    // Puts the entry into a snippet that appends a script element with that src to
                    // the page body.
                    String script = "(function () {\nvar script=document.createElement('script');script.setAttribute(\"type\",\"text/javascript\");script.setAttribute(\"src\",\"%SCRIPT_SRC%\");document.body.appendChild(script);\n})();"
                            .replace("%SCRIPT_SRC%", scriptContent);
                    injector.bridge.evaluateScript(script);
                    continue;
                }
                injector.pendingScripts.add(scriptContent);
            }
        }
        return adSession;
    }

    /**
     * Attaches the video view to the session and starts watching the volume. It returns early,
     * changing nothing, when the activity is gone, the container is not a video container, or it
     * has no video view. It is called from startTrackingForImpression and on event 16, so it can
     * run more than once.
     */
    private void registerVideoView() {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (!(adContainer instanceof VideoAdContainer)) {
            return;
        }
        NativeVideoWrapper videoView =
                adContainer.getVideoContainerView();
        if (videoView == null) {
            return;
        }
        videoViewRef = new WeakReference<>(videoView);
        View adView = adDelegate.getAdView();
        // The obstruction walk touches the view tree, so it is posted to the main looper and runs
        // after the session registration below.
        if (adView != null && adView instanceof ViewGroup) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    registerChildViews((ViewGroup) adView, videoView);
                }
            });
        }
        adSession.registerAdView(videoViewRef.get(), activity);
        // The null check keeps a repeated call from registering a second observer with the content
        // resolver.
        if (volumeObserver == null) {
            volumeObserver = new VolumeObserver(activity.getApplicationContext(),
                    this);
            // Observing the whole system settings URI and its descendants means any settings
            // change calls onChange, which then compares volume readings.
            activity.getContentResolver()
                    .registerContentObserver(
                            Settings.System.CONTENT_URI,
                            true,
                            volumeObserver);
        }
        new StringBuilder("Registered ad view with AVID Video AdSession ").append(adSession.hashCode());
    }

    /**
     * Depth-first: every descendant except the video view is registered as an obstruction, and the
     * video view's own subtree is skipped. Example: a root holding a text view and a frame that
     * contains the video view and a button registers the text view, the frame and the button.
     */
    private void registerChildViews(ViewGroup viewGroup, View videoView) {
        for (int index = 0, childCount = viewGroup.getChildCount(); index < childCount; index++) {
            View childView = viewGroup.getChildAt(index);
            if (!childView.equals(videoView)) {
                adSession.registerObstruction(childView);
                if (childView instanceof ViewGroup && ((ViewGroup) childView).getChildCount() > 0) {
                    registerChildViews((ViewGroup) childView, videoView);
                }
            }
        }
    }

    @Override
    public final View getTrackedView() {
        return adDelegate.getTrackedView();
    }

    @Override
    public final View inflateView(View view, ViewGroup group, boolean z) {
        return adDelegate.inflateView(view, group, z);
    }

    @Override
    public final View getAdView() {
        return adDelegate.getAdView();
    }

    @Override
    public final AdConfig getAdConfig() {
        return adDelegate.getAdConfig();
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public final void onAdEvent(final int eventCode) {
        // Each listed code maps to one or two named events; any other code, such as 5 or a
        // negative value, falls to default and sends nothing. The finally block passes the code to
        // the wrapped tracker in every case.
        try {
            // With no event sender nothing happens here, not even the view registration for code
            // 16.
            if (adSession.getVideoEvents() != null) {
                new StringBuilder("Sending event (").append(eventCode)
                        .append(") to IAS AdSession : ").append(adSession.hashCode());
                switch (eventCode) {
                    case 0:
                        adSession.getVideoEvents().sendEvent("AdImpression", null);
                        break;

                    case 1:
                        adSession.getVideoEvents().sendEvent("AdExpandedChange", null);
                        adSession.getVideoEvents().sendEvent("AdEnteredFullscreen", null);
                        break;

                    case 2:
                        adSession.getVideoEvents().sendEvent("AdExitedFullscreen", null);
                        adSession.getVideoEvents().sendEvent("AdUserMinimize", null);
                        break;

                    case 3:
                        adSession.getVideoEvents().sendEvent("AdUserClose", null);
                        break;

                    case 4:
                        adSession.getVideoEvents().sendEvent("AdClickThru", null);
                        break;

                    case 6:
                        adSession.getVideoEvents().sendEvent("AdStarted", null);
                        adSession.getVideoEvents().sendEvent("AdVideoStart", null);
                        break;

                    case 7:
                        adSession.getVideoEvents().sendEvent("AdPaused", null);
                        // Pausing also detaches the video view from the session; null is passed
                        // when no view was ever registered.
                        adSession.unregisterView(videoViewRef != null ? videoViewRef.get() : null);
                        break;

                    case 8:
                        adSession.getVideoEvents().sendEvent("AdPlaying", null);
                        break;

                    case 9:
                        adSession.getVideoEvents().sendEvent("AdVideoFirstQuartile", null);
                        break;

                    case 10:
                        adSession.getVideoEvents().sendEvent("AdVideoMidpoint", null);
                        break;

                    case 11:
                        adSession.getVideoEvents().sendEvent("AdVideoThirdQuartile", null);
                        break;

                    case 12:
                        adSession.getVideoEvents().sendEvent("AdVideoComplete", null);
                        adSession.getVideoEvents().sendEvent("AdStopped", null);
                        break;

                    case 13:
                    case 14:
                        // 13 mutes; 14 restores the current device volume
                        adSession.getVideoEvents().sendVolume(eventCode == 13 ? 0
                                : volumeObserver != null ? VolumeUtils.getVolume(activityRef.get()) : 1);
                        // The flag stops the observer's onChange from reporting device volume
                        // while muted. With no observer, because no view was registered, the flag
                        // is not kept and code 14 sends 1.
                        if (volumeObserver != null) {
                            volumeObserver.muted = eventCode == 13;
                        }
                        break;

                    case 15:
                        adSession.getVideoEvents().sendEvent("AdSkipped", null);
                        break;

                    case 16:
                        // Code 16 lets callers register the video view without going through
                        // startTrackingForImpression.
                        registerVideoView();
                        break;

                    case 17:
                        adSession.getVideoEvents().sendError("Unknown Player error");
                        break;

                    default:
                        break;
                }
            }
        } catch (Exception exception) {
            new StringBuilder("Exception in onAdEvent with message : ").append(exception.getMessage());
            ErrorReporter
                    .getInstance()
                    .report(new ExceptionEvent(exception));
        } finally {
            adDelegate.onAdEvent(eventCode);
        }
    }

    @Override
    public final void onActivityStateChanged(final Context context, final int eventValue) {
        adDelegate.onActivityStateChanged(context, eventValue);
    }

    @Override
    public final void startTrackingForImpression(View... views) {
        // Video work happens only when the wrapped tracker's config enables video tracking. Any
        // failure is reported, and the wrapped tracker is still started in finally.
        try {
            if (adDelegate.getAdConfig().viewabilityConfig.videoTrackingEnabled) {
                registerVideoView();
                try {
                    adSession.getSessionController();
                    adSession.getSessionController()
                            .start();
                } catch (Exception exception) {
                    // Failures while starting the session are ignored
                }
                // AdLoaded is sent after the attempt to start the session controller, whether or
                // not that start succeeded.
                if (adSession.getVideoEvents() != null) {
                    adSession.getVideoEvents().sendEvent("AdLoaded", null);
                }
            }
        } catch (Exception exception) {
            new StringBuilder("Exception in startTrackingForImpression with message : ")
                    .append(exception.getMessage());
            ErrorReporter
                    .getInstance()
                    .report(new ExceptionEvent(exception));
        } finally {
            adDelegate.startTrackingForImpression(views);
        }
    }

    @Override
    public final void stopTrackingForImpression() {
        try {
            // Once the container is destroyed the session is left alone and only the observer is
            // unregistered.
            if (!adContainer.isDestroyed()) {
                adSession.unregisterView(videoViewRef == null ? null : videoViewRef.get());
                SessionPublisher publisher = AdSessionRegistry.INSTANCE.publishers.get(adSession.sessionId);
                if (publisher != null) {
                    // Finishing the publisher found by session id ends publishing for this
                    // session; a missing entry is skipped.
                    publisher.finish();
                }
                new StringBuilder("Unregistered VideoView to IAS AdSession : ").append(adSession.hashCode());
            }
            Activity activity = activityRef.get();
            // The observer reference is kept here, so a later registerVideoView sees it as
            // non-null and neither creates nor registers a new one.
            if (activity != null && volumeObserver != null) {
                activity.getContentResolver().unregisterContentObserver(volumeObserver);
            }
        } catch (Exception exception) {
            new StringBuilder("Exception in stopTrackingForImpression with message : ")
                    .append(exception.getMessage());
            ErrorReporter
                    .getInstance()
                    .report(new ExceptionEvent(exception));
        } finally {
            adDelegate.stopTrackingForImpression();
        }
    }

    @Override
    public final void destroy() {
        // The base destroy runs first and outside the try, so if it throws, neither this cleanup
        // nor the wrapped tracker's destroy runs.
        super.destroy();
        try {
            Activity activity = activityRef.get();
            if (activity != null && volumeObserver != null) {
                activity.getContentResolver().unregisterContentObserver(volumeObserver);
            }
            activityRef.clear();
            if (videoViewRef != null) {
                videoViewRef.clear();
            }
            // Clearing the field would let a later registration create a fresh observer, but the
            // cleared activity reference makes registerVideoView return early.
            volumeObserver = null;
        } catch (Exception exception) {
            new StringBuilder("Exception in destroy with message : ").append(exception.getMessage());
            ErrorReporter
                    .getInstance()
                    .report(new ExceptionEvent(exception));
        } finally {
            adDelegate.destroy();
        }
    }

    @Override
    public final AdTracker.TrackerType getTrackerType() {
        return adDelegate.getTrackerType();
    }

    /**
     * Reports device volume to the owning tracker when system settings change, and holds the
     * tracker weakly so it does not keep it alive.
     */
    public static final class VolumeObserver extends ContentObserver {
        private int lastVolume;
        private Context context;
        private WeakReference<VideoAdTracker> adRef;

        private boolean muted;

        public VolumeObserver(final Context context,
                              final VideoAdTracker videoAdTracker) {
            // A Handler built without a looper binds to the constructing thread's looper, where
            // onChange is delivered, so that thread must have one.
            super(new Handler());
            this.context = context;
            // -1 marks that no reading has been taken yet, so the first observed volume counts as
            // a change unless getVolume itself returns -1.
            this.lastVolume = -1;
            this.muted = false;
            adRef = new WeakReference<>(videoAdTracker);
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (context != null) {
                int currentVolume = VolumeUtils.getVolume(context);
                // Settings changes that leave the volume as it was are dropped. Example: readings
                // 5, 5, 7 report 5 and then 7. lastVolume updates even while muted, so a change
                // made during mute is not reported here afterwards; code 14 sends the current
                // volume directly.
                if (currentVolume != lastVolume) {
                    lastVolume = currentVolume;
                    VideoAdTracker videoAdTracker = adRef.get();
                    if (!muted && videoAdTracker != null) {
                        videoAdTracker.sendVolumeChange(currentVolume);
                    }
                }
            }
        }
    }

    /**
     * Wraps the volume in a JSON payload under the key volume and sends it as an AdVolumeChange
     * event. With no event sender nothing is sent, and failures are reported instead of being
     * thrown back into the observer.
     */
    private void sendVolumeChange(int currentVolume) {
        try {
            if (adSession.getVideoEvents() != null) {
                new StringBuilder("Sending volumeChange to IAS AdSession(").append(adSession.hashCode())
                        .append(") with volume - ").append(currentVolume);
                VideoEventSender eventSender = adSession.getVideoEvents();
                // If the put fails, the event is still sent, with an empty payload.
                JSONObject payload = new JSONObject();
                try {
                    payload.put("volume", Integer.valueOf(currentVolume));
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                eventSender.sendEvent("AdVolumeChange", payload);
            }
        } catch (Exception exception) {
            ExceptionHelper.logAndReport(exception, ExceptionHelper.appendMessage(exception,
                    new StringBuilder("Exception in onVolumeChange with message : ")));
        }
    }
}
