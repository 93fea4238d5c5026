package com.obrorio.android;

/** Whether a placement has offers to show. */
public enum TPEventStatus {
  HAS_OFFERS,
  NO_OFFERS
}
