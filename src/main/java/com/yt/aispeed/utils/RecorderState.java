/*
 * Mutable recorder fields that start as null, false, null and 0, plus four fixed sample rates in
 * hertz.
 */
package com.yt.aispeed.utils;

import android.os.Handler;


public final class RecorderState {

    public static final int[] SAMPLE_RATES = new int[]{44100, 22050, 11025, 16000};

    public Handler handler;

    public boolean active;

    public RecordingCallback stateListener;

    public int sampleRateIndex;
}
