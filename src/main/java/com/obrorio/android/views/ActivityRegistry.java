/*
 * Tracks open activity classes in a synchronized set. It keeps no count, so one unregister undoes
 * two registrations of the same class.
 */
package com.obrorio.android.views;

import java.util.HashSet;
import java.util.Set;

/** The SDK's activity classes that are open now. */
public final class ActivityRegistry {
  private static final ActivityRegistry INSTANCE = new ActivityRegistry();
  private final Set<Class> open = new HashSet<>();

  public static ActivityRegistry getInstance() {
    return INSTANCE;
  }

  public synchronized void register(Class activityClass) {
    open.add(activityClass);
  }

  public synchronized void unregister(Class activityClass) {
    open.remove(activityClass);
  }
}
