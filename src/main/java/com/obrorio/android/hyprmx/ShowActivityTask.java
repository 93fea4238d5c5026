/*
 * Runs on the main-looper handler after fire and calls the wrapper's show with the manager and its
 * stored activity. Access and invocation exceptions are logged, not rethrown.
 */
package com.obrorio.android.hyprmx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ShowActivityTask implements Runnable {
	private HyprMxManager manager;

	public ShowActivityTask(HyprMxManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		try {
			Method showMethod = HyprMxManager.getShowMethod(this.manager);
			Object wrapper = HyprMxManager.getWrapper(this.manager);
			// The order matches the show(HyprMxManager, Context) signature looked up in
			// loadWrapper.
			Object[] params = { this.manager, HyprMxManager.getActivity(this.manager) };

			showMethod.invoke(wrapper, params);

		} catch (IllegalAccessException e) {
			HyprMxManager.getLogger(this.manager).error(e.getMessage());
			HyprMxManager.getLogger(this.manager).logStackTrace(e);
		} catch (InvocationTargetException e) {
			HyprMxManager.getLogger(this.manager).error(e.getMessage());
			HyprMxManager.getLogger(this.manager).logStackTrace(e);
		}
	}
}
