/*
 * Runs on the main-looper handler and calls the wrapper's init by reflection with the activity,
 * the manager and the manager's chosen config. Access and invocation exceptions are logged rather
 * than rethrown. The timeout that init already scheduled will then run another pass.
 */
package com.obrorio.android.hyprmx;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class InitTask implements Runnable {
	private HyprMxManager manager;
	private Activity activity;

	public InitTask(HyprMxManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			HyprMxManager.getLogger(this.manager).debug("init " + HyprMxManager.getInitMethod(this.manager));
			
			Method initMethod = HyprMxManager.getInitMethod(this.manager);
			Object wrapper = HyprMxManager.getWrapper(this.manager);
			// The order must match the (Context, HyprMxManager, HyprMxConfig) signature that
			// loadWrapper looked up.
			Object[] params = { this.activity, this.manager, HyprMxManager.getConfig(this.manager) };

			initMethod.invoke(wrapper, params);
			
		} catch (IllegalAccessException e) {
			HyprMxManager.getLogger(this.manager).logThrowable(e);
		} catch (InvocationTargetException e) {
			HyprMxManager.getLogger(this.manager).logThrowable(e);
		}
	}
}
