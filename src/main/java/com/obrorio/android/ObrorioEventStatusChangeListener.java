package com.obrorio.android;

/** Told on the main thread whenever a placement's offers come or go. */
public interface ObrorioEventStatusChangeListener {
  void statusChanged(ObrorioEvent event, TPEventStatus status);
}
