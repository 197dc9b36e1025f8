/*
 * Listens to text-to-speech progress for DeepSeekAiActivity and calls its stopSpeech when an
 * utterance finishes. Start and error events are ignored, so an utterance that fails never reaches
 * stopSpeech through this listener.
 */
package com.yt.aispeed.feature.create.deepseek;

import android.speech.tts.UtteranceProgressListener;

/**
 * 文字转语音
 */
public final class TtsProgressListener extends UtteranceProgressListener {
    public final DeepSeekAiActivity activity;

    public TtsProgressListener(DeepSeekAiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String str) {

    }

    @Override
    public void onDone(String str) {
        DeepSeekAiActivity.Companion companion = DeepSeekAiActivity.Companion;
        activity.setSpeechStop();
    }

    @Override
    public void onError(String str) {

    }
}
