/*
 * Runs the wrapper's init again for the manager that the task's dispatcher holds, passing the
 * manager's stored activity and chosen config. It schedules no timeout of its own. Access and
 * invocation exceptions are only logged.
 */
package com.obrorio.android.hyprmx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReinitTask implements Runnable {
	private OfferClosedTask task;

	public ReinitTask(OfferClosedTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		try {
			Method initMethod = HyprMxManager.getInitMethod(this.task.dispatcher.manager);
			Object wrapper = HyprMxManager.getWrapper(this.task.dispatcher.manager);
			HyprMxManager manager = this.task.dispatcher.manager;
			Object[] params = { HyprMxManager.getActivity(this.task.dispatcher.manager), manager, HyprMxManager.getConfig(manager) };

			initMethod.invoke(wrapper, params);
			
		} catch (IllegalAccessException e) {
			HyprMxManager.getLogger(this.task.dispatcher.manager).logThrowable(e);
		} catch (InvocationTargetException e) {
			HyprMxManager.getLogger(this.task.dispatcher.manager).logThrowable(e);
		}
	}
}
