package com.inmobi.commons.core.utilities.device;

import android.content.Context;
import android.media.AudioManager;

/** Stand-in for the InMobi volume helper: the music stream volume. */
public final class VolumeUtils {
    private VolumeUtils() {
    }

    public static int getVolume(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
