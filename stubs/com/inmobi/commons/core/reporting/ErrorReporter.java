/*
 * Reports go into one shared instance's list and log as warnings.
 */
package com.inmobi.commons.core.reporting;

import android.util.Log;

import com.inmobi.commons.core.events.ExceptionEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the InMobi error reporter: logs and keeps the reported events. */
public final class ErrorReporter {
    private static final ErrorReporter instance = new ErrorReporter();
    public final List<ExceptionEvent> events = new CopyOnWriteArrayList<>();

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void report(ExceptionEvent event) {
        events.add(event);
        Log.w("InMobi", "reported", event.exception);
    }
}
