// Stand-in for GSYVideoPlayer (com.github.CarGuo.GSYVideoPlayer), which no registry serves: the one shared media
// player (android.media.MediaPlayer through SystemPlayerManager) and the player view it currently reports to.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.util.Log;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

import java.lang.ref.WeakReference;

public class GSYVideoManager {

    private static final String TAG = "GSYVideoManager";
    private static GSYVideoManager videoManager;

    private Context context;
    private SystemPlayerManager playerManager;
    private WeakReference<GSYMediaPlayerListener> listener;
    private String playTag = "";
    private boolean needMute;
    private Surface surface;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Resources of the app can then be played as android.resource:// addresses. */
    public void enableRawPlay(Context context) {
        this.context = context.getApplicationContext();
    }

    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    public IPlayerManager getCurPlayerManager() {
        return playerManager;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    /** Releases any player and opens url; the listener is told onPrepared or onError. */
    public void prepare(Context context, String url, boolean looping) {
        releaseMediaPlayer();
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        try {
            // The player is built and its data source is set here on the calling thread, and
            // releaseMediaPlayer also releases at once on the caller's thread. This is unlike the
            // library's manager, which posts prepare and release as messages to a handler on its
            // own background thread.
            playerManager = new SystemPlayerManager(this.context, url, looping, this::listener);
            playerManager.setNeedMute(needMute);
            if (surface != null) {
                playerManager.showDisplay(surface);
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot open " + url, e);
            releaseMediaPlayer();
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onError(-1, -1);
            }
        }
    }

    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (playerManager != null) {
            playerManager.showDisplay(surface);
        }
    }

    public void releaseSurface(Surface surface) {
        if (this.surface == surface) {
            this.surface = null;
        }
        if (surface != null) {
            surface.release();
        }
    }

    public void releaseMediaPlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    public void start() {
        if (playerManager != null) playerManager.start();
    }

    public void pause() {
        if (playerManager != null) playerManager.pause();
    }

    public void seekTo(long time) {
        if (playerManager != null) playerManager.seekTo(time);
    }

    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    public long getCurrentPosition() {
        return playerManager == null ? 0 : playerManager.getCurrentPosition();
    }

    public long getDuration() {
        return playerManager == null ? 0 : playerManager.getDuration();
    }

    public int getCurrentVideoWidth() {
        return playerManager == null ? 0 : playerManager.getVideoWidth();
    }

    public int getCurrentVideoHeight() {
        return playerManager == null ? 0 : playerManager.getVideoHeight();
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (playerManager != null) {
            playerManager.setNeedMute(needMute);
        }
    }

    /** Stops the playing view (it returns to its normal state) and releases the player. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYMediaPlayerListener l = manager.listener();
        if (l != null) {
            l.onCompletion();
        }
        manager.releaseMediaPlayer();
        manager.setListener(null);
    }

    public static void onPause() {
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) {
            l.onVideoPause();
        }
    }

    public static void onResume() {
        onResume(true);
    }

    public static void onResume(boolean seek) {
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) {
            l.onVideoResume(seek);
        }
    }
}
