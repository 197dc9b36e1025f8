// Stand-in for GSYVideoPlayer (com.github.CarGuo.GSYVideoPlayer): the media player behind the views.
package com.shuyu.gsyvideoplayer.player;

import android.view.Surface;

public interface IPlayerManager {

    void setVolume(float left, float right);

    void setNeedMute(boolean needMute);

    void showDisplay(Surface surface);

    void start();

    void pause();

    void stop();

    void seekTo(long time);

    void release();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();
}
