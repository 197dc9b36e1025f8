// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), which no registry serves: only its log level constants.
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer {

    public static final int IJK_LOG_UNKNOWN = 0;
    public static final int IJK_LOG_DEFAULT = 1;
    public static final int IJK_LOG_VERBOSE = 2;
    public static final int IJK_LOG_DEBUG = 3;
    public static final int IJK_LOG_INFO = 4;
    public static final int IJK_LOG_WARN = 5;
    public static final int IJK_LOG_ERROR = 6;
    public static final int IJK_LOG_FATAL = 7;
    public static final int IJK_LOG_SILENT = 8;

    private IjkMediaPlayer() {
    }
}
