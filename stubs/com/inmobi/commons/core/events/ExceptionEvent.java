package com.inmobi.commons.core.events;

/** Stand-in for the InMobi exception event: an exception to report. */
public class ExceptionEvent {
    public final Exception exception;

    public ExceptionEvent(Exception exception) {
        this.exception = exception;
    }
}
