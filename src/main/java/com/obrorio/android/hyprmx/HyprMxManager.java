/*
 * Drives HyprMX offers from the scheduler thread. setConfig stores per-event configs; when they
 * change, it loads the l wrapper by reflection and starts init. init posts InitTask to a
 * main-looper handler and schedules InitTimeoutTask to repeat itself after the configured
 * interval. fire posts ShowActivityTask, which calls the wrapper's show. Availability answers come
 * back through setAvailable into every config. The static rewardListener and dispatcher let
 * HyprMxActivity report rewards and closes, and the static initCounter tags each init round so
 * that stale timeouts drop out.
 */
package com.obrorio.android.hyprmx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.obrorio.android.adcolony.AdColonyManager;
import com.obrorio.android.logging.Logger;
import com.obrorio.android.threading.TaskExecutor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HyprMxManager {
	/**
	 * A static handle that HyprMxActivity uses to report that an offer closed. postOfferClosed queues an
	 * OfferClosedTask on the scheduler.
	 */
	public static class Dispatcher {
		public final HyprMxManager manager;

		public Dispatcher(HyprMxManager manager) {
			this.manager = manager;
		}

		public void postOfferClosed() {
			HyprMxManager.getScheduler().post(new OfferClosedTask(this));
		}
	}
	/**
	 * Static, so HyprMxActivity can reach it through getRewardListener without a manager
	 * reference. It holds a RewardForwarder around the listener passed to setRewardListener.
	 */
	private static AdColonyManager.RewardListener rewardListener;
	/**
	 * Maps event keys to HyprMxConfig. setConfig replaces it as a whole; otherwise only the
	 * availability flag inside each config is written.
	 */
	private Map configs = new HashMap();
	private boolean sdkPresent;
	private Logger logger;
	private HyprMxConfig config;
	private Activity activity;
	private static Dispatcher dispatcher;
	/**
	 * Volatile, so the values that loadWrapper writes on the scheduler thread are visible to the
	 * tasks run by the main-looper handler.
	 */
	private volatile Class wrapperClass = null;
	private volatile Object wrapper;

	private volatile Method initMethod = null;
	private volatile Method showMethod = null;
	/**
	 * Set by the first init that gets past its guards; fire logs an error and returns until then.
	 */
	private boolean initialized;
	private Handler handler;
	/**
	 * Incremented by each setConfig that starts init. InitTimeoutTask compares its captured value
	 * with this one.
	 */
	private static int initCounter;
	/**
	 * True from fire until it is reset through setShowingOffer. While it is true, init returns
	 * early, so no InitTask is posted and the timeout chain stops.
	 */
	private boolean showingOffer = false;

	/**
	 * Compares two event-keyed config maps first by size, then key by key using
	 * HyprMxConfig.equals; a key missing from b fails. Example: {a:c1} and {a:c1, b:c2} differ by
	 * size alone.
	 */
	private static boolean mapsEqual(Map a, Map b) {
		if (a.size() != b.size()) {
			return false;
		}

		for (Object e : a.entrySet()) {
			Map.Entry kv = (Map.Entry) e;

			String key = (String) kv.getKey();
			HyprMxConfig vA = (HyprMxConfig) kv.getValue();
			HyprMxConfig vB = (HyprMxConfig) b.get(key);

			if (vB == null) {
				return false;
			} else if (vA.equals(vB) == false) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Runs on the scheduler thread. It posts InitTask to the main looper and schedules a timeout
	 * that runs init again with the same counter, so each pass schedules the next one until the
	 * guards stop it or the counter moves on.
	 */
	private void init(int counter, Activity activity) {
		getScheduler().checkThread();
		
		logger.debug("init");

		if (showingOffer) {
			logger.debug("hyprmx - init - skip while showing offer");
			return;
		}

		if (sdkPresent == false) {
			logger.debug("sdk is not found");
			return;
		}

		initialized = true;

		// Only one config reaches the wrapper. When there are several events, HashMap iteration
		// order decides which one.
		for (Object cfg : configs.values()) {
			config = (HyprMxConfig) cfg;
			break;
		}

		handler.post(new InitTask(this, activity));

		// Example: an interval of 60 gives 60 * 1000 = 60000 ms before the next pass.
		getScheduler().postDelayed(new InitTimeoutTask(this, counter, activity), config.getAvailabilityCheckInterval().intValue() * 1000);
	}

	/**
	 * Static entry point that InitTimeoutTask uses to reach the private init.
	 */
	public static void runInit(HyprMxManager mxManager, int counter, Activity activity) {
		mxManager.init(counter, activity);
	}

	/**
	 * Returns the value it was given.
	 */
	public static boolean setShowingOffer(HyprMxManager mxManager, boolean showingOffer) {
		mxManager.showingOffer = showingOffer;
		return showingOffer;
	}
	
	public static AdColonyManager.RewardListener getRewardListener() {
		return rewardListener;
	}
	
	/**
	 * Builds a new HashMap holding each config's copy(), so the stored map is a separate map
	 * object from the caller's.
	 */
	private static Map copyConfigs(Map configs) {
		Map newConfigs = new HashMap();

		for (Object e : configs.entrySet()) {
			Map.Entry kv = (Map.Entry) e;

			String key = (String) kv.getKey();
			HyprMxConfig value = (HyprMxConfig) kv.getValue();

			value = value.copy();

			newConfigs.put(key, value);
		}

		return newConfigs;
	}

	
	/**
	 * Looks up l by name, then its init(Context, HyprMxManager, HyprMxConfig) and
	 * show(HyprMxManager, Context) methods, then creates an instance with the no-arg constructor.
	 * Each failed lookup logs and returns, leaving the later fields null. setConfig calls this
	 * only while wrapperClass is null, so once the class has been found this does not run again.
	 */
	private void loadWrapper() {
		if (sdkPresent) {
			try {
				wrapperClass = Class.forName("com.obrorio.android.hyprmx.l");

			} catch (ClassNotFoundException e2) {
				logger.debug("HyprMXWrapperClass wrapper class not found");
				return;
			}

			try {
				initMethod = wrapperClass.getMethod("init", new Class[] { Context.class, HyprMxManager.class, HyprMxConfig.class });
			} catch (NoSuchMethodException e1) {
				logger.debug("initMethod method not found");
				return;
			}
			
			try {
				showMethod = wrapperClass.getMethod("show", new Class[] { HyprMxManager.class, Context.class });
				
			} catch (NoSuchMethodException e1) {
				logger.debug("showMethod method not found");
				return;
			}

			try {
				wrapper = wrapperClass.getConstructor(new Class[0]).newInstance(new Object[0]);
			} catch (InstantiationException e) {
				logger.error(e.getMessage());
				logger.logStackTrace(e);
			} catch (IllegalAccessException e) {
				logger.error(e.getMessage());
				logger.logStackTrace(e);
			} catch (InvocationTargetException e) {
				logger.error(e.getMessage());
				logger.logStackTrace(e);
			} catch (NoSuchMethodException e) {
				logger.error(e.getMessage());
				logger.logStackTrace(e);
			}
		} else
			logger.error("Could not find HyprMXWrapper class");
	}
	
	/**
	 * Probes by reflection for each HyprMX SDK class and method signature listed here. Any missing
	 * one logs and returns false, after which init and fire return without acting.
	 */
	private boolean checkSdk() {
		try {
			Class helperClass = Class.forName("com.hyprmx.android.sdk.HyprMXHelper");
			Class presentationClass = Class.forName("com.hyprmx.android.sdk.HyprMXPresentation");
			Class.forName("com.hyprmx.android.sdk.HyprMXReward");
			Class.forName("com.hyprmx.android.sdk.utility.OfferHolder");
			
			Class offerClass = Class.forName("com.hyprmx.android.sdk.api.data.Offer");
			Class offersAvailableClass = Class.forName("com.hyprmx.android.sdk.api.data.OffersAvailableResponse");
			Class helperListenerClass = Class.forName("com.hyprmx.android.sdk.HyprMXHelper$HyprMXListener");
			Class presentationListenerClass = Class.forName("com.hyprmx.android.sdk.utility.OfferHolder$OnOffersAvailableResponseReceivedListener");
			
			helperClass.getMethod("getInstance", new Class[] { Context.class, String.class, String.class, String.class });
			helperClass.getMethod("getInstance");
			helperClass.getMethod("handleOnCreate", new Class[] { Activity.class, Bundle.class });
			helperClass.getMethod("processActivityResult", new Class[] { Activity.class, int.class, int.class, Intent.class, helperListenerClass });
			helperClass.getMethod("handleOnBackPressed");
			
			presentationClass.getMethod("prepare", new Class[] { presentationListenerClass });
			presentationClass.getMethod("show", new Class[] { Context.class });
			presentationClass.getMethod("setRewards", new Class[] { List.class });
			
			presentationListenerClass.getMethod("onOffersAvailable", new Class[] { offersAvailableClass });
			presentationListenerClass.getMethod("onNoOffersAvailable", new Class[] { offersAvailableClass });
			presentationListenerClass.getMethod("onError", new Class[] { int.class });
			
			helperListenerClass.getMethod("onOfferCompleted", new Class[] { offerClass });
			helperListenerClass.getMethod("onOfferCancelled", new Class[] { offerClass });
			helperListenerClass.getMethod("onNoContentAvailable", new Class[0]);
			helperListenerClass.getMethod("onUserOptedOut", new Class[0]);

		} catch (ClassNotFoundException e) {
			logger.debug("One of the HyprMX Classes not found");
			logger.error(e.getMessage());
			logger.logStackTrace(e);
			return false;
		} catch (NoSuchMethodException e) {
			logger.debug("One of the HyprMX Methods not found");
			logger.error(e.getMessage());
			logger.logStackTrace(e);
			return false;
		}

		return true;
	}

	public static Logger getLogger(HyprMxManager mxManager) {
		return mxManager.logger;
	}
	
	/**
	 * Sets both statics together: the reward forwarder and a Dispatcher bound to this manager.
	 */
	public final void setRewardListener(AdColonyManager.RewardListener listener) {
		rewardListener = new RewardForwarder(this, listener);
		dispatcher = new Dispatcher(this);
	}
	
	public static Object getWrapper(HyprMxManager mxManager) {
		return mxManager.wrapper;
	}

	public static HyprMxConfig getConfig(HyprMxManager mxManager) {
		return mxManager.config;
	}

	public static Activity getActivity(HyprMxManager mxManager) {
		return mxManager.activity;
	}

	public static Handler getHandler(HyprMxManager mxManager) {
		return mxManager.handler;
	}

	public static Method getInitMethod(HyprMxManager mxManager) {
		return mxManager.initMethod;
	}

	public static Method getShowMethod(HyprMxManager mxManager) {
		return mxManager.showMethod;
	}

	/**
	 * Must run on the scheduler thread after init. The event's config is only checked in order to
	 * log. It then sets showingOffer, which blocks further init passes, and posts ShowActivityTask
	 * to the main looper.
	 */
	public final void fire(String event) {
		getScheduler().checkThread();
				
		logger.debug("HyprMX.fire");
		
		if (initialized == false) {
			logger.error("HyprMX hasn't been initialized");
			return;
		}
		
		if (!sdkPresent) {
			logger.error("no HyprMX SDK was provided, skip");
			return;
		}
		
		HyprMxConfig cfg = (HyprMxConfig) configs.get(event);
		
		if (cfg == null) {
			logger.error("hyprmx - no HyprMX configuration for the vic " + event);
		}
		
		if ((cfg == null) || !(cfg.isAvailable())) {
			logger.error("hyprmx - not available, something went wrong");
		}
		
		showingOffer = true;
		
		handler.post(new ShowActivityTask(this));
	}
	
	/**
	 * checkSdk runs only here, so sdkPresent keeps this result for the manager's lifetime. The
	 * handler uses the main looper, so InitTask and ShowActivityTask run on the UI thread.
	 */
	public HyprMxManager(Activity activity) {
		this.logger = Logger.getInstance().forObject(this);
		this.handler = new Handler(Looper.getMainLooper());
		this.activity = activity;
		sdkPresent = checkSdk();
	}
	
	/**
	 * An equal map returns at once, so repeating the same configs does not restart init. Otherwise
	 * the map is replaced with copies, and the wrapper is loaded the first time a non-empty map
	 * arrives. A non-empty map starts a new round with a bumped counter, which retires earlier
	 * timeouts. An empty map is stored but starts nothing.
	 */
	public final void setConfig(Map configs) {
		getScheduler().checkThread();

		logger.debug("setConfig");
		
		Map oldConfigs = this.configs;
		
		boolean same = mapsEqual(oldConfigs, configs);
		
		if (same) {
			logger.debug("nothing to do");
			return;
		}
		
		Map newConfigs = copyConfigs(configs);

		this.configs = newConfigs;

		if (wrapperClass == null && this.configs.size() > 0) {
			loadWrapper();
		}
		
		if (this.configs.size() <= 0) {
			return;
		}
		
		init(++initCounter, this.activity);
	}
	
	/**
	 * checkThread requires the scheduler thread; l.show posts UnavailableTask there, and that task
	 * calls this method.
	 */
	public final void setAvailable(boolean isAvailable) {
		getScheduler().checkThread();
		
		// update all configurations
		for (Object c : configs.entrySet()) {
			Map.Entry de = (Map.Entry) c;
			String vic = (String) de.getKey();
			HyprMxConfig config = (HyprMxConfig) de.getValue();
			
			config.setAvailable(isAvailable);
		}
	}

	public final boolean isSdkPresent() {
		return sdkPresent;
	}

	public static int getInitCounter() {
		return initCounter;
	}

	/**
	 * Returns the same TaskExecutor singleton as l.getScheduler.
	 */
	public static TaskExecutor getScheduler() {
    	return TaskExecutor.getInstance();
	}
	
	public static Dispatcher getDispatcher() {
		return dispatcher;
	}
}
