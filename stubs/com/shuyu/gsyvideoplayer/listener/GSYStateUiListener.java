// Stand-in for GSYVideoPlayer (com.github.CarGuo.GSYVideoPlayer): told each new CURRENT_STATE_* of a player.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {

    void onStateChanged(int state);
}
