// Stand-in for GSYVideoPlayer (com.github.CarGuo.GSYVideoPlayer): its system-player kernel, an android.media.MediaPlayer
// that reports to the current GSYMediaPlayerListener.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.IOException;
import java.util.function.Supplier;

public class SystemPlayerManager implements IPlayerManager {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean released;
    private boolean needMute;

    /** Opens url (a path, file://, content://, android.resource:// or http(s) address) and prepares it asynchronously. */
    public SystemPlayerManager(Context context, String url, boolean looping,
                               Supplier<GSYMediaPlayerListener> listener) throws IOException {
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build());
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnPreparedListener(mp -> {
            GSYMediaPlayerListener l = listener.get();
            if (l != null) l.onPrepared();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            GSYMediaPlayerListener l = listener.get();
            if (l != null) l.onAutoCompletion();
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            GSYMediaPlayerListener l = listener.get();
            if (l != null) l.onBufferingUpdate(percent);
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            GSYMediaPlayerListener l = listener.get();
            if (l != null) l.onSeekComplete();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            GSYMediaPlayerListener l = listener.get();
            if (l != null) l.onError(what, extra);
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            GSYMediaPlayerListener l = listener.get();
            if (l != null) l.onInfo(what, extra);
            return false;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            GSYMediaPlayerListener l = listener.get();
            if (l != null) l.onVideoSizeChanged();
        });
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            mediaPlayer.setDataSource(uri.getScheme() == null ? url : uri.getPath());
        } else {
            mediaPlayer.setDataSource(context, uri);
        }
        mediaPlayer.prepareAsync();
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void setVolume(float left, float right) {
        if (!released) mediaPlayer.setVolume(left, right);
    }

    @Override
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        setVolume(needMute ? 0f : 1f, needMute ? 0f : 1f);
    }

    @Override
    public void showDisplay(Surface surface) {
        if (!released) mediaPlayer.setSurface(surface);
    }

    @Override
    public void start() {
        if (!released) mediaPlayer.start();
    }

    @Override
    public void pause() {
        if (!released) mediaPlayer.pause();
    }

    @Override
    public void stop() {
        if (!released) mediaPlayer.stop();
    }

    @Override
    public void seekTo(long time) {
        if (!released) mediaPlayer.seekTo((int) time);
    }

    @Override
    public void release() {
        if (!released) {
            released = true;
            mediaPlayer.release();
        }
    }

    @Override
    public boolean isPlaying() {
        try {
            return !released && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public long getCurrentPosition() {
        try {
            return released ? 0 : mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return released ? 0 : mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public int getVideoWidth() {
        return released ? 0 : mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return released ? 0 : mediaPlayer.getVideoHeight();
    }

    public boolean isNeedMute() {
        return needMute;
    }
}
