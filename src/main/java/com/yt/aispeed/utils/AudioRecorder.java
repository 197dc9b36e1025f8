/*
 * Records the microphone into a file. With recorderState.active it reads 16-bit mono PCM through
 * Android's AudioRecord on its own thread and writes a WAV file (header sizes filled in on stop),
 * keeping the loudest sample of each read in lastAmplitude; otherwise it records AAC through
 * MediaRecorder. currentState follows INITIALIZING, READY, RECORDING, STOPPED (ERROR on failure),
 * and failures are passed to the state listener through recorderState's handler.
 */
package com.yt.aispeed.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * One instance serves one recording: prepare and start each demand the state the step before
 * leaves, and an out-of-order call moves to ERROR and reports code 0, while setOutputFile is
 * simply ignored outside INITIALIZING.
 */
public final class AudioRecorder {
    private static final String TAG = "AudioRecorder";

    public final RecorderState recorderState;
    /**
     * Volatile because readLoop's thread polls it while stop, cancel and fail write it from other
     * threads.
     */
    public volatile ExtAudioRecorder$State currentState = ExtAudioRecorder$State.INITIALIZING;
    /**
     * Only raised here, never lowered, so it holds the peak since it was last set from outside.
     */
    public volatile int lastAmplitude;
    public MediaRecorder recorder;

    private AudioRecord audioRecord;
    private String filePath;
    private RandomAccessFile wavFile;
    private Thread readThread;
    private int sampleRate;
    private int bufferSize;
    /**
     * Bytes of PCM written after the 44-byte header; both size fields in writeWavHeader come from
     * it.
     */
    private int payloadSize;

    public AudioRecorder(RecorderState recorderState) {
        this.recorderState = recorderState;
        // For example, sampleRateIndex 1 picks SAMPLE_RATES[1], while 16000, past the table's end,
        // is used as 16000 Hz.
        int index = recorderState.sampleRateIndex;
        // The callers may give an index into SAMPLE_RATES or the rate itself.
        sampleRate = index >= 0 && index < RecorderState.SAMPLE_RATES.length ? RecorderState.SAMPLE_RATES[index] : index;
        try {
            if (recorderState.active) {
                // At least sampleRate/5 bytes, a tenth of a second of 16-bit mono: 16000 Hz gives
                // 3200 bytes, which is 1600 samples.
                bufferSize = Math.max(AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), sampleRate / 5);
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                // A configuration the device rejects leaves the AudioRecord uninitialized instead
                // of throwing, so the state is checked and the throw routes it into fail(0).
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) throw new IllegalStateException("AudioRecord not initialized");
            } else {
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
        } catch (Exception e) {
            Log.e(TAG, "init failed", e);
            // From here the state is ERROR, so setOutputFile is ignored and prepare and start
            // report failure again.
            fail(0);
        }
    }

    public void setOutputFile(String path) {
        if (currentState != ExtAudioRecorder$State.INITIALIZING) return;
        filePath = path;
        // MediaRecorder needs its output file before prepare; the WAV path only keeps the path for
        // prepare.
        if (recorder != null) recorder.setOutputFile(path);
    }

    public void prepare() {
        if (currentState != ExtAudioRecorder$State.INITIALIZING || filePath == null) {
            fail(0);
            return;
        }
        try {
            if (audioRecord != null) {
                // Opens or creates the file, truncates any old contents and reserves 44 zero bytes
                // that writeWavHeader overwrites on stop.
                wavFile = new RandomAccessFile(filePath, "rw");
                wavFile.setLength(0);
                wavFile.write(new byte[44]);
                payloadSize = 0;
            } else {
                recorder.prepare();
            }
            currentState = ExtAudioRecorder$State.READY;
        } catch (IOException e) {
            Log.e(TAG, "prepare failed", e);
            // Code 1 is what file I/O failures report here, as in readLoop and stop.
            fail(1);
        }
    }

    public void start() {
        if (currentState != ExtAudioRecorder$State.READY) {
            fail(0);
            return;
        }
        try {
            if (audioRecord != null) {
                audioRecord.startRecording();
                // Set before the thread starts, since readLoop runs only while the state is
                // RECORDING and would exit at once otherwise.
                currentState = ExtAudioRecorder$State.RECORDING;
                readThread = new Thread(this::readLoop, TAG);
                readThread.start();
            } else {
                recorder.start();
                currentState = ExtAudioRecorder$State.RECORDING;
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "start failed", e);
            fail(0);
        }
    }

    private void readLoop() {
        byte[] buffer = new byte[bufferSize];
        while (currentState == ExtAudioRecorder$State.RECORDING) {
            // Blocks until data arrives; a negative count is an error code from AudioRecord.
            int read = audioRecord.read(buffer, 0, buffer.length);
            if (read < 0) {
                fail(0);
                return;
            }
            int max = 0;
            // Samples are little-endian 16-bit: bytes 0x00, 0x80 give the short -32768, whose abs
            // as an int is 32768; an odd trailing byte is skipped.
            for (int i = 0; i + 1 < read; i += 2) {
                max = Math.max(max, Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))));
            }
            lastAmplitude = Math.max(lastAmplitude, max);
            try {
                // Only this thread writes the file while recording; stop waits for it before
                // writing the header.
                wavFile.write(buffer, 0, read);
                payloadSize += read;
            } catch (IOException e) {
                fail(1);
                return;
            }
        }
    }

    public void stop() {
        if (currentState != ExtAudioRecorder$State.RECORDING) return;
        // Set first so readLoop leaves its loop after the read in progress.
        currentState = ExtAudioRecorder$State.STOPPED;
        if (audioRecord != null) {
            audioRecord.stop();
            try {
                // Waits up to one second for the last buffer write so payloadSize is final when
                // the header is written.
                if (readThread != null) readThread.join(1000L);
                writeWavHeader();
                wavFile.close();
            } catch (IOException | InterruptedException e) {
                Log.e(TAG, "stop failed", e);
                fail(1);
            }
        } else {
            recorder.stop();
        }
    }

    /** Stops without keeping the file. */
    public void cancel() {
        // Works from any state and also ends readLoop; the file is deleted whether or not
        // recording began.
        currentState = ExtAudioRecorder$State.STOPPED;
        try {
            if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) audioRecord.stop();
            if (wavFile != null) wavFile.close();
        } catch (Exception e) {
            Log.w(TAG, "cancel", e);
        }
        if (filePath != null) new File(filePath).delete();
    }

    public void release() {
        // A running recording is stopped first so its WAV header gets written before the recorders
        // are released.
        if (currentState == ExtAudioRecorder$State.RECORDING) stop();
        if (audioRecord != null) audioRecord.release();
        if (recorder != null) recorder.release();
        audioRecord = null;
        recorder = null;
    }

    private void writeWavHeader() throws IOException {
        // 16-bit mono takes 2 bytes per sample, e.g. 16000 Hz gives 32000 bytes per second.
        int byteRate = sampleRate * 2;
        wavFile.seek(0);
        wavFile.writeBytes("RIFF");
        // RandomAccessFile writes big-endian, so each field is byte-reversed into WAV's
        // little-endian order; the RIFF size counts everything after its first 8 bytes, e.g. 32000
        // data bytes give 32036.
        wavFile.writeInt(Integer.reverseBytes(36 + payloadSize));
        wavFile.writeBytes("WAVEfmt ");
        wavFile.writeInt(Integer.reverseBytes(16));
        // Format 1 (PCM), then 1 channel; block align 2 and 16 bits per sample follow.
        wavFile.writeShort(Short.reverseBytes((short) 1));
        wavFile.writeShort(Short.reverseBytes((short) 1));
        wavFile.writeInt(Integer.reverseBytes(sampleRate));
        wavFile.writeInt(Integer.reverseBytes(byteRate));
        wavFile.writeShort(Short.reverseBytes((short) 2));
        wavFile.writeShort(Short.reverseBytes((short) 16));
        wavFile.writeBytes("data");
        wavFile.writeInt(Integer.reverseBytes(payloadSize));
    }

    private void fail(int code) {
        currentState = ExtAudioRecorder$State.ERROR;
        RecordingCallback listener = recorderState.stateListener;
        if (listener == null) return;
        if (recorderState.handler != null) {
            // fail may run on readLoop's thread, so with a handler the listener is called on that
            // handler's thread instead.
            recorderState.handler.post(() -> listener.onRecordingStateChanged(code));
        } else {
            listener.onRecordingStateChanged(code);
        }
    }
}
