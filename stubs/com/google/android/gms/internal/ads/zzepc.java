package com.google.android.gms.internal.ads;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Stand-in for Play Services Ads' shaded mp4parser data source (obfuscated zzepc). */
public interface zzepc extends Closeable {
    long E2() throws IOException;

    void U1(long position) throws IOException;

    long size() throws IOException;

    ByteBuffer e3(long start, long length) throws IOException;

    int read(ByteBuffer target) throws IOException;
}
