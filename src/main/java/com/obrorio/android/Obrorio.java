package com.obrorio.android;

import java.util.UUID;

/** SDK-wide values. */
public final class Obrorio {
  private static String sid;

  private Obrorio() {}

  /** The session id: made once per process and sent with the SDK's requests. */
  public static synchronized String getSid() {
    if (sid == null) {
      sid = UUID.randomUUID().toString();
    }
    return sid;
  }
}
