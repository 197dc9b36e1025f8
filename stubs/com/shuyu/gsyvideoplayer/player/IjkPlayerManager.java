// Stand-in for GSYVideoPlayer's IjkPlayer kernel (com.github.CarGuo.GSYVideoPlayer): there is no ijkplayer here, the
// views play through android.media.MediaPlayer (SystemPlayerManager); only the log level setting is kept.
package com.shuyu.gsyvideoplayer.player;

public final class IjkPlayerManager {

    private static int logLevel = tv.danmaku.ijk.media.player.IjkMediaPlayer.IJK_LOG_DEFAULT;

    private IjkPlayerManager() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }
}
