/*
 * The trim screen's editor: plays the picked video in a TextureVideoView, shows a strip of frames
 * taken from it and two sliders that set the start and end of the span to keep (at most
 * MAX_SPAN_MS). Playback loops inside the span: progressRunnable rewinds to the start when the
 * position passes the end. A hint overlay hides itself after a short countdown. trimCallback is the
 * listener the FFmpeg completion callback reports to; it passes start, finish and cancel on to the
 * listener set with setOnTrimVideoListener.
 */
package com.yt.aispeed.widget.videotrimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalio.android.common.widget.TextureVideoView;
import com.drasalio.android.common.widget.TextureVideoPreparedListener;
import com.drasalio.android.common.widget.VideoCompletionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.trimmer.ThumbExtractTask;
import app.trimmer.ThumbReadyCallback;
import app.trimmer.TrimListener;
import app.trimmer.TrimmerDimens;
import iknow.android.utils.DateUtil;
import iknow.android.utils.thread.BackgroundExecutor;

/**
 * Builds its whole layout in code: a weighted video frame with the hint overlay on top, a row of
 * three equal-width time labels, a horizontal frame strip, then the start and end sliders. The
 * span lives in shared fields: onSpanChanged writes leftProgressPos and rightProgressPos from the
 * sliders, and resetProgress, progressRunnable, onVideoCompleted and the slider touch handlers
 * read them through playbackPos. onVideoPrepared must run before the sliders mean anything, since
 * it sets their maximum to the video length. Playback control and polling run on the main-looper
 * handler.
 */
public class VideoTrimmerView extends FrameLayout {

    public static final long MAX_SPAN_MS = 25 * 1000L;
    private static final int THUMB_COUNT = 10;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    public final Handler animationHandler = new Handler(Looper.getMainLooper());
    public TextureVideoView videoView;
    /**
     * Holds the same TextureVideoView instance as videoView.
     */
    public TextureVideoView player;
    public TextView tvStartTime;
    public TextView tvDuration;
    public TextView tvEndTime;
    public TextView overlay;
    /**
     * Counts down from 3, one step per second after the first post, and is never reset, so a later
     * run of countdownRunnable hides the overlay after about one second.
     */
    public int countdown = 3;
    public Uri sourceUri;
    public long startMs;
    public long endMs;
    public long durationMs;
    public long leftProgressPos;
    public long rightProgressPos;
    public long playbackPos;
    public ThumbAdapter videoThumbAdapter;
    public TrimListener mOnTrimVideoListener;
    private boolean restoreState;
    private SeekBar startBar;
    private SeekBar endBar;
    /**
     * Kept as a strong field because the frame task only gets a WeakReference to it; that
     * reference stays reachable as long as this view holds the field.
     */
    private final ThumbReadyCallback thumbCallback = new ThumbReadyCallback(this);

    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the position reaches the span's end, this rewinds to the start and restarts
            // through resetProgress, and pausePlayback then pauses and drops the poll, so the view
            // ends paused at the span's start.
            if (videoView.getCurrentPosition() >= rightProgressPos) {
                playbackPos = leftProgressPos;
                resetProgress();
                pausePlayback();
            } else if (videoView.isPlaying()) {
                // Polls every 100 ms only while the video plays; if it has stopped, the chain ends
                // until resetProgress posts it again.
                handler.postDelayed(progressRunnable, 100L);
            }
        }
    };

    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted first 1 s after prepare: the count goes 3 to 2 at 1 s, 2 to 1 at 2 s, 1 to 0
            // at 3 s, and the overlay hides at 4 s.
            if (countdown > 0) {
                countdown--;
                handler.postDelayed(this, 1000L);
            } else {
                overlay.setVisibility(GONE);
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * Events that arrive before setOnTrimVideoListener, or after it is set to null, are dropped.
     */
    public final TrimListener trimCallback = new TrimListener() {
        @Override
        public void onTrimStarted() {
            if (mOnTrimVideoListener != null) {
                mOnTrimVideoListener.onTrimStarted();
            }
        }

        @Override
        public void onFinishTrim(String path, Double duration) {
            if (mOnTrimVideoListener != null) {
                mOnTrimVideoListener.onFinishTrim(path, duration);
            }
        }

        @Override
        public void onCancel() {
            if (mOnTrimVideoListener != null) {
                mOnTrimVideoListener.onCancel();
            }
        }
    };

    public VideoTrimmerView(Context context) {
        this(context, null);
    }

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        FrameLayout videoFrame = new FrameLayout(context);
        videoView = new TextureVideoView(context);
        player = videoView;
        videoFrame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        overlay = text("拖动滑块选择视频片段");
        videoFrame.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Zero height with weight 1 lets the video take whatever height the rows below leave.
        column.addView(videoFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout times = new LinearLayout(context);
        tvStartTime = text("00:00");
        tvDuration = text("");
        tvEndTime = text("");
        for (TextView view : new TextView[]{tvStartTime, tvDuration, tvEndTime}) {
            times.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        column.addView(times);
        RecyclerView thumbs = new RecyclerView(context);
        thumbs.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        videoThumbAdapter = new ThumbAdapter();
        thumbs.setAdapter(videoThumbAdapter);
        // The strip is as tall as each thumbnail cell the adapter creates.
        column.addView(thumbs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                TrimmerDimens.handleHeightPx));
        startBar = new SeekBar(context);
        endBar = new SeekBar(context);
        column.addView(startBar);
        column.addView(endBar);
        addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // One listener serves both sliders; the bar passed in tells which one moved.
        SeekBar.OnSeekBarChangeListener spanListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled, so the setProgress calls inside onSpanChanged do
                // not call back into it.
                if (fromUser) {
                    onSpanChanged(seekBar == startBar);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                pausePlayback();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing either slider restarts playback from the span's new start.
                playbackPos = leftProgressPos;
                resetProgress();
            }
        };
        startBar.setOnSeekBarChangeListener(spanListener);
        endBar.setOnSeekBarChangeListener(spanListener);
        videoView.setOnPreparedListener(new TextureVideoPreparedListener(this, 1));
        videoView.setOnCompletionListener(new VideoCompletionListener(this, 1));
    }

    private TextView text(String value) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void setOnTrimVideoListener(TrimListener listener) {
        mOnTrimVideoListener = listener;
    }

    public void setRestoreState(boolean restoreState) {
        this.restoreState = restoreState;
    }

    /**
     * The span starts at 0 and ends at the video's length or MAX_SPAN_MS, whichever is shorter; the
     * frame strip is extracted in the background and playback starts.
     */
    public static void onVideoPrepared(VideoTrimmerView view, MediaPlayer mediaPlayer) {
        view.durationMs = mediaPlayer.getDuration();
        // Both sliders cover the whole video in milliseconds, so either can reach any point.
        view.startBar.setMax((int) view.durationMs);
        view.endBar.setMax((int) view.durationMs);
        view.startBar.setProgress(0);
        // A 40000 ms video gets a span of 0 to 25000; a 10000 ms video gets 0 to 10000.
        view.endBar.setProgress((int) Math.min(view.durationMs, MAX_SPAN_MS));
        // Passing false runs the end-moved branch, which clamps start from end and fills in the
        // time labels.
        view.onSpanChanged(false);
        view.handler.postDelayed(view.countdownRunnable, 1000L);
        // Frames are extracted only while the strip is empty, so preparing the same view again
        // does not add a second set.
        if (view.videoThumbAdapter != null && view.videoThumbAdapter.getItemCount() == 0) {
            // With no Uri the task gets a null path as well.
            String path = view.sourceUri == null ? null : view.sourceUri.getPath();
            BackgroundExecutor.execute(new ThumbExtractTask(path, view.getContext(), view.sourceUri,
                    view.durationMs, THUMB_COUNT, new WeakReference<>(view.thumbCallback)));
        }
        // Playback starts at the span's start, which is 0 right after prepare.
        view.playbackPos = view.leftProgressPos;
        view.resetProgress();
    }

    public static void onVideoCompleted(VideoTrimmerView view) {
        // Resetting playbackPos makes the next resetProgress start from the span's start.
        view.playbackPos = view.leftProgressPos;
        view.videoView.seekTo((int) view.leftProgressPos);
        view.pausePlayback();
    }

    /**
     * Keeps start before end and the span within MAX_SPAN_MS by moving the other slider, then shows
     * the new times.
     */
    private void onSpanChanged(boolean startMoved) {
        // Whichever slider did not move is pushed so that start ≤ end ≤ start + MAX_SPAN_MS holds.
        long start = startBar.getProgress();
        long end = endBar.getProgress();
        if (startMoved) {
            // Start dragged to 30000 with end at 20000 pushes end to 30000, an empty span; start
            // at 5000 with end at 40000 pulls end to 30000.
            end = Math.max(end, start);
            end = Math.min(end, start + MAX_SPAN_MS);
            endBar.setProgress((int) end);
        } else {
            // End dragged to 10000 with start at 20000 pulls start to 10000; end at 60000 with
            // start at 10000 pushes start to 35000.
            start = Math.min(start, end);
            start = Math.max(start, end - MAX_SPAN_MS);
            startBar.setProgress((int) start);
        }
        // startMs and endMs get the same values as leftProgressPos and rightProgressPos.
        startMs = start;
        endMs = end;
        leftProgressPos = start;
        rightProgressPos = end;
        // Integer division drops the milliseconds, so 25999 ms shows as 25 seconds.
        tvStartTime.setText(DateUtil.convertSecondsToTime(start / 1000));
        tvEndTime.setText(DateUtil.convertSecondsToTime(end / 1000));
        tvDuration.setText(DateUtil.convertSecondsToTime((end - start) / 1000));
    }

    public void addThumb(Bitmap bitmap) {
        if (videoThumbAdapter != null) {
            // Frames are appended in arrival order and only the new last row is announced; with no
            // adapter the frame is dropped.
            videoThumbAdapter.frames.add(bitmap);
            videoThumbAdapter.notifyItemInserted(videoThumbAdapter.frames.size() - 1);
        }
    }

    /** Seeks to playbackPos and plays again, polling the position through progressRunnable. */
    public void resetProgress() {
        videoView.seekTo((int) playbackPos);
        videoView.start();
        // Removing before posting keeps a single poll chain running however often this is called.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    public void pausePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        // Dropping the poll keeps a stale run from rewinding and restarting the video while
        // paused.
        handler.removeCallbacks(progressRunnable);
    }

    public void cancelProgressAnimation() {
        // Stops both timers on the handler but does not pause the video.
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(countdownRunnable);
    }

    public void onPause() {
        // Only a playing video saves its position, so a position already set while paused, such as
        // the span's start, is kept for the next resetProgress.
        if (videoView.isPlaying()) {
            playbackPos = videoView.getCurrentPosition();
            pausePlayback();
        }
    }

    /** The extracted frames, one ImageView each, in the order they arrive. */
    public static final class ThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Index in this list is the adapter position; frames are only ever added at the end.
         */
        final ArrayList<Bitmap> frames = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each cell is thumbWidthPx wide and as tall as the strip, cropped to fill.
            image.setLayoutParams(new RecyclerView.LayoutParams(TrimmerDimens.thumbWidthPx, TrimmerDimens.handleHeightPx));
            // ViewHolder is abstract, so an empty anonymous subclass wraps the ImageView.
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageBitmap(frames.get(position));
        }

        @Override
        public int getItemCount() {
            return frames.size();
        }
    }
}
