// Stand-in for GSYVideoPlayer (com.github.CarGuo.GSYVideoPlayer): the global scaling mode and render view kind.
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {

    /** Fit inside the view, keeping the video's aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_16_9 = 1;
    public static final int SCREEN_TYPE_4_3 = 2;
    /** Fill the view, keeping the aspect ratio and cropping the overflow. */
    public static final int SCREEN_TYPE_FULL = 4;
    /** Stretch to the view. */
    public static final int SCREEN_MATCH_FULL = -4;

    public static final int TEXTURE = 0;
    public static final int SUFRACE = 1;
    public static final int GLSURFACE = 2;

    private static int showType = SCREEN_TYPE_DEFAULT;
    private static int renderType = TEXTURE;

    private GSYVideoType() {
    }

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getRenderType() {
        return renderType;
    }

    public static void setRenderType(int type) {
        renderType = type;
    }
}
