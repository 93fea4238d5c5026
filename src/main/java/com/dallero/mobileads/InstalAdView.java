/*
 * Banner ad view that keeps its request and activity state in an AdViewController and renders HTML
 * creatives in an MraidView, for which it is also the MraidListener. The constructor builds the
 * controller, warns when required activities fail a check, and creates a screen-state receiver
 * that is registered only while the view is attached. Window visibility changes and MRAID
 * expand/close events switch the controller off and on, keeping the earlier state in savedActive
 * so it can be restored. A load result reaches the BannerAdListener: on success a ShowAdTask is
 * posted and a tracking request is sent, and on failure the controller is told NO_FILL.
 */
package com.dallero.mobileads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.internal.ads.zzabm;
import com.dallero.mopub.common.AdResponse;
import com.dallero.mopub.mobileads.MraidView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.AdParameters;
import unnamed.AdRequest;
import unnamed.AdViewController;
import unnamed.HandlerWrapper;
import unnamed.ImpressionTracker;
import unnamed.InstalErrorCode;
import unnamed.InstalLog;
import unnamed.InstalSettings;
import unnamed.MraidListener;
import unnamed.PlacementType;
import unnamed.RequiredActivities;
import unnamed.ScreenStateReceiver;
import unnamed.ShowAdTask;
import unnamed.StringUtils;
import unnamed.TaskRunner;
import unnamed.TrackingCallback;
import unnamed.TrackingRequest;
import unnamed.TrackingRequests;
import unnamed.ViewIds;
import unnamed.ViewState;

public class InstalAdView extends FrameLayout implements MraidListener {
    public AdViewController controller;
    public BannerAdListener bannerAdListener;
    public MraidView mraidView;
    public boolean visible;

    /**
     * Static entry point that lets code outside this class apply the same save-and-restore toggle
     * that window visibility changes use.
     */
    public static void changeAdVisibility(InstalAdView view, boolean isVisible) {
        view.setAdVisibility(isVisible);
    }

    private void setAdVisibility(boolean isVisible) {
        if (isVisible) {
            controller.setActive(controller.savedActive);
        } else {
            // The save has to come before setActive(false); in the other order the saved state
            // would always be false. For example, active true → hidden saves true and deactivates
            // → shown calls setActive(true).
            controller.savedActive = controller.active;
            controller.setActive(false);
        }
    }

    public BroadcastReceiver screenReceiver;

    public InstalAdView(Context context) {
        this(context, null);
    }

    public InstalAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The second argument is false only in a layout editor preview, where isInEditMode()
        // returns true.
        InstalSettings instalSettings = new InstalSettings(context, !isInEditMode());
        this.controller = new AdViewController(this, instalSettings, new HandlerWrapper(new Handler()), new TaskRunner(context), new ImpressionTracker());

        // Collects the name of each class in RequiredActivities.classes for which the check on an
        // intent for that class returns false.
        ArrayList<String> notFound = new ArrayList<>();
        for (Class activity : RequiredActivities.classes) {
            if (!zzabm.x(context, new Intent(context, activity))) {
                notFound.add(activity.getName());
            }
        }
        if (!notFound.isEmpty()) {
            // Stays false when the context has no application info, so in that case only the log
            // warning is written.
            boolean isDebugBuild = false;
            if (context.getApplicationInfo() != null) {
                int flags = context.getApplicationInfo().flags;
                AtomicLong atomicLong = ViewIds.nextId;
                // The toast appears only in debuggable apps; the log warning is always written.
                if ((flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    isDebugBuild = true;
                }
            }

            if (isDebugBuild) {
                Toast toast = Toast.makeText(context, "ERROR: YOUR INSTAL INTEGRATION IS INCOMPLETE.\nCheck logcat and update your AndroidManifest.xml with the correct activities.",
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);
                toast.show();
            }

            // With two missing activities, for example, the warning lists each one on its own
            // tab-indented line between the header and the closing sentence.
            StringBuilder sb = new StringBuilder("AndroidManifest permissions for the following required Instal activities are missing:\n");
            for (String activityName : notFound) {
                sb.append("\n\t").append(activityName);
            }
            sb.append("\n\nPlease update your manifest to include them.");
            Log.w("InstalAd", sb.toString(), null);
        }

        // Starts from the view's own visibility; after that only onWindowVisibilityChanged updates
        // it.
        this.visible = getVisibility() == VISIBLE;
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);

        screenReceiver = new ScreenStateReceiver(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach registers this same receiver and each detach unregisters it, so the two
        // calls must stay paired.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Receives screen-off and user-present (unlock) broadcasts while the view is attached.
        getContext().registerReceiver(screenReceiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached or discarded view stops listening, so the receiver does not leak it.
        getContext().unregisterReceiver(screenReceiver);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both deactivate the controller.
        this.visible = (visibility == View.VISIBLE);
        setAdVisibility(this.visible);
    }

    public void loadCustomEvent(String html) {
        InstalLog.debug("Loading custom event adapter.");
        // TextUtils.isEmpty treats null like "", so a missing creative also ends in
        // handleLoadError.
        if (!TextUtils.isEmpty(html)) {
            mraidView = new MraidView(getContext(), this.controller.adConfiguration, 1, 3, PlacementType.INLINE);
            mraidView.loadHtmlData(html);
            mraidView.setMraidListener(this);
            return;
        }
        handleLoadError(InstalErrorCode.MRAID_LOAD_ERROR);
    }

    @Override
    public void onLoaded(MraidView view) {
        // Callbacks from a destroyed MraidView are ignored here and in every other listener method
        // below.
        if (!view.destroyed) {
            this.controller.adDidLoad();
            InstalLog.debug("adLoaded");
            BannerAdListener listener = this.bannerAdListener;
            if (listener != null) {
                listener.onBannerLoaded(this);
            }
            // Showing the ad is posted to the controller's handler instead of run inline, so it
            // happens after this callback returns.
            controller.handlerWrapper.handler.post(new ShowAdTask(controller, view));
            AdResponse adResponse = controller.adConfiguration.adResponse;
            String trackingUrl;
            if (adResponse != null) {
                trackingUrl = adResponse.trackingUrl;
            } else {
                trackingUrl = null;
            }
            InstalSettings settings = controller.settings;
            ImpressionTracker impressionTracker = controller.impressionTracker;
            // A tracking request is sent only when the ad response exists and has a non-empty
            // tracking URL.
            if (trackingUrl != null && trackingUrl.length() != 0) {
                TrackingRequest request = new TrackingRequest(settings);
                TrackingCallback callback = new TrackingCallback();
                // Throws NullPointerException if the controller has no impression tracker, before
                // any tracking request is sent.
                Objects.requireNonNull(impressionTracker);
                TrackingRequests.send(request, trackingUrl, callback);
            }
        }
    }

    @Override
    public void onClose(MraidView view, ViewState state) {
        if (!view.destroyed) {
            // Undoes onExpand: restores the activity state that was saved when the ad expanded.
            controller.setActive(controller.savedActive);
            BannerAdListener listener = this.bannerAdListener;
            if (listener != null) {
                listener.onBannerCollapsed(this);
            }
        }
    }

    @Override
    public void onOpen(MraidView view) {
    }

    @Override
    public void onExpand(MraidView view) {
        if (!view.destroyed) {
            // An expanded ad stops controller activity, keeping the earlier state so that onClose
            // can restore it.
            controller.savedActive = controller.active;
            controller.setActive(false);
            BannerAdListener listener = this.bannerAdListener;
            if (listener != null) {
                listener.onBannerExpanded(this);
            }
        }
    }

    @Override
    public void onFailure(MraidView view) {
        if (!view.destroyed) {
            handleLoadError(InstalErrorCode.MRAID_LOAD_ERROR);
        }
    }

    /**
     * The given code is only logged by its description; the controller always receives NO_FILL,
     * whatever the cause.
     */
    public void handleLoadError(InstalErrorCode moPubErrorCode) {
        controller.loading = false;
        Log.v("InstalAd", StringUtils.newStringBuilder("MoPubErrorCode: ").append(moPubErrorCode.description).toString());
        controller.loadFailed(InstalErrorCode.NO_FILL);
    }

    /**
     * Does nothing when no banner listener is set.
     */
    public void dispatchError(InstalErrorCode errorCode) {
        BannerAdListener listener = this.bannerAdListener;
        if (listener != null) {
            listener.onBannerFailed(this, errorCode);
        }
    }

    public BannerAdListener getBannerAdListener() {
        return this.bannerAdListener;
    }

    public AdViewController getAdViewController() {
        return this.controller;
    }

    public String getAdUnitId() {
        return this.controller.adRequest.adUnitId;
    }

    public int getAdWidth() {
        return this.controller.adConfiguration.getWidth();
    }

    public int getAdHeight() {
        return this.controller.adConfiguration.getHeight();
    }

    public void setAdUnitId(String adUnitId) {
        AdRequest adRequest = this.controller.adRequest;
        adRequest.adUnitId = adUnitId;
    }

    public void setAdParameters(AdParameters adParameters) {
        AdRequest adRequest = this.controller.adRequest;
        // A null argument is replaced by a new default AdParameters, so the request never holds
        // null parameters.
        if (adParameters == null) {
            adRequest.adParameters = new AdParameters(null, 0, 0, 1, 6);
        } else {
            adRequest.adParameters = adParameters;
        }
    }

    /**
     * Both strings are stored on the controller's request unchanged.
     */
    public void setFakeRequest(String device, String api) {
        AdRequest adRequest = this.controller.adRequest;
        adRequest.fakeTemplateName = device;
        adRequest.fakeDimensions = api;
    }

    public void setBannerAdListener(BannerAdListener bannerAdListener) {
        this.bannerAdListener = bannerAdListener;
    }
}
