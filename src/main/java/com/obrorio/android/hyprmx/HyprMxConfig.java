/*
 * Gives typed access to a JSON-backed HyprMX configuration. Getters read keys from the inherited
 * json store and fall back to defaults. setAvailable writes the availability flag that the manager
 * updates as offer answers arrive. copy() builds a new instance from json.copyWith(null), and
 * HyprMxManager.setConfig uses it when storing configs.
 */
package com.obrorio.android.hyprmx;

import com.obrorio.android.configuration.BaseConfiguration;
import com.obrorio.android.configuration.JsonInterface;
import com.obrorio.android.util.IoUtils;

import org.json.JSONObject;

public class HyprMxConfig extends BaseConfiguration {
	@Override
	public final JSONObject toJson() {
		return null;
	}

	
	private static final String keyDistributorId = "distributor_id";
	private static final String keyPropertyId = "property_id";
	private static final String keyCurrencyTitle = "currency_title";
	private static final String keyCurrencyValue = "currency_value";
	private static final String keyCurrencyMax = "currency_max";
	private static final String keyAvailabilityCheckInterval = "availability_check_interval";
	private static final String keyIsAvailable = "is_available";

	public HyprMxConfig(JsonInterface obj) {
		super(obj);
	}

	public final void setAvailable(boolean val) {
		// Both branches store a boolean under is_available. isAvailable reads it back with false
		// as the default, so a config that was never marked counts as unavailable.
		if (val) {
			this.json.putBoolean(keyIsAvailable, true);
		} else {
			this.json.putBoolean(keyIsAvailable, false);
		}
	}

	public final String getDistributorId() {
		// A missing id reads as an empty string. l.init joins the distributor id, the property id
		// and getSid() into its cache key.
		return this.json.getString(keyDistributorId, "");
	}

	private void setDistributorId(String distributorId) {
		this.json.putString(keyDistributorId, distributorId);
	}

	public final String getPropertyId() {
		return this.json.getString(keyPropertyId, "");
	}

	private void setPropertyId(String propertyId) {
		this.json.putString(keyPropertyId, propertyId);
	}

	public final String getCurrencyTitle() {
		return this.json.getString(keyCurrencyTitle, "");
	}

	private void setCurrencyTitle(String currencyTitle) {
		this.json.putString(keyCurrencyTitle, currencyTitle);
	}

	public final String getCurrencyValue() {
		// Stored as a string; l.init parses it into a Float for the HyprMXReward.
		return this.json.getString(keyCurrencyValue, "");
	}

	private void setCurrencyValue(String currencyValue) {
		this.json.putString(keyCurrencyValue, currencyValue);
	}

	public final Integer getCurrencyMax() {
		// When the key is absent, this returns Integer.MAX_VALUE, the largest int.
		return this.json.getInt(keyCurrencyMax, Integer.MAX_VALUE);
	}

	private void setCurrencyMax(Integer currencyMax) {
		this.json.put(keyCurrencyMax, currencyMax);
	}

	public final Integer getAvailabilityCheckInterval() {
		// HyprMxManager.init multiplies this by 1000 to get a delay in milliseconds, so the
		// default 60 gives 60000 ms.
		return this.json.getInt(keyAvailabilityCheckInterval, 60);
	}

	private void setAvailabilityCheckInterval(Integer availabilityCheckInterval) {
		this.json.put(keyAvailabilityCheckInterval, availabilityCheckInterval);
	}

	public final boolean isAvailable() {
		return IoUtils.getBoolean(this.json, keyIsAvailable, false);
	}

	public final HyprMxConfig copy() {
		return new HyprMxConfig(this.json.copyWith(null));
	}
}
