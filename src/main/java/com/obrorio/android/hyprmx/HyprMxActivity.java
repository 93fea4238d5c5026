/*
 * Hosts the HyprMX offer screen. On creation it passes lifecycle events to HyprMXHelper, registers
 * itself in ActivityRegistry, and shows the presentation that l.init stored. Each outcome callback
 * tells the manager's static dispatcher that the offer closed and then finishes the activity. A
 * completed offer first pays its reward through the manager's static reward listener.
 */
package com.obrorio.android.hyprmx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.HyprMXPresentation;
import com.hyprmx.android.sdk.api.data.Offer;
import com.obrorio.android.adcolony.AdColonyManager;
import com.obrorio.android.logging.Logger;
import com.obrorio.android.views.ActivityRegistry;

public class HyprMxActivity extends Activity implements HyprMXHelper.HyprMXListener {
    private HyprMXPresentation presentation = null;
	private Logger logger = Logger.getInstance().forObject(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		logger.debug("hyprmx - onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode);
		// Passes the result to HyprMXHelper with this activity as its listener.
		HyprMXHelper.processActivityResult(this, requestCode, resultCode, data, this);
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onBackPressed() {
    	logger.debug("hyprmx - onBackPressed");
		HyprMXHelper.handleOnBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	logger.debug("hyprmx - activity onCreate");
        super.onCreate(savedInstanceState);

		HyprMXHelper.handleOnCreate(this, savedInstanceState);
		
		ActivityRegistry.getInstance().register(getClass());
        
		// The presentation is a static field set by l.init. If it is null, nothing is shown and
		// the activity stays open.
		presentation = l.getPresentation();
		
        if (presentation != null) {
			logger.debug("hyprmx - presentation.show");

			if (presentation.isEnabled()) {
				logger.debug("hyprmx - presentation enabled");

			}

            presentation.show(this);
		} else {
			logger.error("hyprmx - presentation null");
		}

		logger.debug("hyprmx - onCreate done");
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
        logger.debug("hyprmx - activity onDestroy");
        ActivityRegistry.getInstance().unregister(getClass());
    }

	@Override
	public void onNoContentAvailable() {
		logger.debug("hyprmx - onNoContentAvailable");
		notifyClosed();
		finish();
	}

	public void onOfferCancelled(Offer offer) {
		logger.debug("hyprmx - onOfferCancelled");
		notifyClosed();
		finish();
	}

	public void onOfferCompleted(Offer offer) {
		// The offer's reward id is passed to the listener as the reward title.
		String title = offer.getRewardId();
		Integer quantity = offer.getRewardQuantity();
		
		logger.debug("hyprmx - onOfferCompleted - title: " + title + " value: " + quantity);
		
		// An offer without a reward quantity rewards 0 and still closes.
		int value = quantity != null ? quantity : 0;
		
		// This is the static RewardForwarder installed by HyprMxManager.setRewardListener. If it
		// is null, no reward is paid but the close is still reported.
		AdColonyManager.RewardListener listener = HyprMxManager.getRewardListener();
		
		if (listener != null) {
			listener.onReward(title, value);
		}
		
		// The close is reported before finish, and it queues an OfferClosedTask on the scheduler.
		notifyClosed();
		
		finish();
	}
	
	public void onUserOptedOut() {
		logger.debug("hyprmx - onUserOptedOut");
		notifyClosed();
		finish();
	}

	/**
	 * The dispatcher is static and stays null until setRewardListener runs; while it is null, no
	 * close is reported.
	 */
	private static void notifyClosed() {
		HyprMxManager.Dispatcher dispatcher = HyprMxManager.getDispatcher();

		if (dispatcher != null) {
			dispatcher.postOfferClosed();
		}
	}

	/**
	 * Pays a reward through the shared listener and skips the payment when no listener is
	 * installed.
	 */
	private static void notifyReward(String title, int value) {
		AdColonyManager.RewardListener listener = HyprMxManager.getRewardListener();

		if (listener != null) {
			listener.onReward(title, value);
		}
	}

}
