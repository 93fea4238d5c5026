/*
 * Keeps one HyprMXHelper instance per combination of distributor id, property id and getSid()
 * value. On each init it builds a new presentation, starts prepare with an OffersListener, and
 * registers a single reward taken from the config. The presentation is static so HyprMxActivity
 * can fetch and show it. The public available flag is written by the availability tasks and read
 * by show.
 */
package com.obrorio.android.hyprmx;

import android.content.Context;
import android.content.Intent;

import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.HyprMXPresentation;
import com.hyprmx.android.sdk.HyprMXReward;
import com.obrorio.android.Obrorio;
import com.obrorio.android.logging.Logger;
import com.obrorio.android.threading.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

// Wrapper around the HyprMX SDK; HyprMxManager loads it by name and calls init/show through reflection.
public class l {

	private HyprMxConfig config;

	/**
	 * Key of the last helper created by this object. It is null at first, so the first init always
	 * creates a helper.
	 */
	private String cacheKey;
	private Logger logger;
	/**
	 * Static, so only the first init in the process skips resetInstance.
	 */
	private static boolean firstInit = true;
	private static HyprMXPresentation hyprMxPresentation;
	/**
	 * Null until the first offers answer arrives; the availability tasks treat null like a change
	 * and push the new value to the manager.
	 */
	public Boolean available;
	
	public l() {
		this.logger = Logger.getInstance().forObject(this);
	}

	public static HyprMXPresentation getPresentation() {
		return hyprMxPresentation;
	}

	public static Logger getLogger(l wrapper) {
		return wrapper.logger;
	}

	@SuppressWarnings("unchecked")
	public void init(Context context, HyprMxManager manager, HyprMxConfig config) {

		// Example: distributor "d1", property "p2" and getSid() "s3" give the key "d1p2s3". A
		// change in any part forces a new helper.
		String key = config.getDistributorId() + config.getPropertyId() + Obrorio.getSid();

		logger.debug("hyprmx - cachekey " + key + " global " + cacheKey);

		if (!key.equals(cacheKey) || HyprMXHelper.getInstance() == null) {

			// Later key changes, or a missing instance, reset any existing helper before
			// getInstance builds a new one.
			if (!firstInit && HyprMXHelper.getInstance() != null){
				logger.debug("hyprmx - resetInstance");
				HyprMXHelper.resetInstance();
			}

			firstInit = false;

			HyprMXHelper.getInstance(context, config.getDistributorId(), config.getPropertyId(), Obrorio.getSid());
			cacheKey = key;
		}

		logger.debug("hyprmx - getInstance " + HyprMXHelper.getInstance());
		
		// Each init replaces the static presentation, so HyprMxActivity always shows the one from
		// the latest init.
		hyprMxPresentation = new HyprMXPresentation();
		
		// set prepare callback

		hyprMxPresentation.prepare(new OffersListener(this, manager));
		
		// add currency config
		
		HyprMXReward reward = new HyprMXReward(0, Float.valueOf(config.getCurrencyValue()), config.getCurrencyMax(), config.getCurrencyTitle(), -1);

		// setRewards receives a list holding only the reward built from the config's currency
		// value (parsed to Float), its max and its title.
		List rewardsList = new ArrayList();

		rewardsList.add(reward);
		
		hyprMxPresentation.setRewards(rewardsList);
	}

	/**
	 * Starts HyprMxActivity only after an offers answer has set available to true. It then posts
	 * UnavailableTask, so the flag and every config turn false once the offer has been launched.
	 */
	public void show(HyprMxManager manager, Context context) {
		if (available) {
			context.startActivity(new Intent(context, HyprMxActivity.class));
			l.getScheduler().post(new UnavailableTask(this, manager));
		} else {
			logger.error("hyprmx - no offers to show");
		}
	}

	public static TaskExecutor getScheduler() {
		return TaskExecutor.getInstance();
	}

}
