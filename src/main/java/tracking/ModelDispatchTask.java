/*
 * Wraps one target object and a mode into a Runnable whose run casts the target to the type its
 * mode expects and acts on it. Modes 0 to 5, 7 and 8 forward the target to a single static call.
 * Mode 6 checks a VideoTrimmerView's playback against its right trim bound, and every other mode
 * drives a Carousel's MotionLayout toward one of two states.
 */
package tracking;

import android.util.Log;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.c_2;

import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.core.LogReporter;
import com.reyun.solar.engine.core.SolarEngine;
import com.reyun.solar.engine.core.SolarEngineEvent;
import com.reyun.solar.engine.infos.SEAppAchieveLevelModel;
import com.reyun.solar.engine.infos.SEAttrEventModel;
import com.reyun.solar.engine.infos.SEOrderEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;
import com.reyun.solar.engine.tracker.SEUserDeleteType;
import com.yt.aispeed.widget.videotrimmer.VideoTrimmerView;

public final class ModelDispatchTask implements Runnable {
    public final int mode;
    public final Object target;

    public ModelDispatchTask(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        // A target of the wrong type for its mode throws ClassCastException only when run.
        switch (mode) {
            case 0:
                SolarEngineManager.a((String[]) this.target);
                return;
            case 1:
                SolarEngineManager.a((SEAttrEventModel) this.target);
                return;
            case 2:
                SolarEngineManager.a((SEUserDeleteType) this.target);
                return;
            case 3:
                SolarEngineManager.a((SERegisterEventModel) this.target);
                return;
            case 4:
                SolarEngineManager.a((SEOrderEventModel) this.target);
                return;
            case 5:
                SolarEngineManager.a((SEAppAchieveLevelModel) this.target);
                return;
            case 6:
                long currentPosition;
                VideoTrimmerView videoTrimmerView = (VideoTrimmerView) this.target;
                // The position is widened to long before it is compared with rightProgressPos.
                currentPosition = (long) videoTrimmerView.videoView.getCurrentPosition();
                Log.d("VideoTrimmerView", "updateVideoProgress currentPosition = " + currentPosition + "mRightProgressPos=" + videoTrimmerView.rightProgressPos);
                // Reaching the right bound rewinds playbackPos to the left bound, then resets
                // progress and pauses. For example, left 2000, right 5000 and a position of 5010
                // set playbackPos to 2000 and post nothing further.
                if (currentPosition >= videoTrimmerView.rightProgressPos) {
                    videoTrimmerView.playbackPos = videoTrimmerView.leftProgressPos;
                    videoTrimmerView.resetProgress();
                    videoTrimmerView.pausePlayback();
                    return;
                } else if (videoTrimmerView.videoView.isPlaying()) {
                    videoTrimmerView.handler.post(videoTrimmerView.progressRunnable);
                    return;
                } else {
                    return;
                }
            case 7:
                LogReporter.a((LogReporter) this.target);
                return;
            case 8:
                SolarEngine.a((SolarEngineEvent) this.target);
                return;
            default:
                Carousel carousel = (Carousel) this.target;
                // E is applied as the transition duration before either branch, and is passed
                // again to C when the layout is attached.
                int duration = carousel.E;
                carousel.r.setTransitionDuration(duration);
                // If D is below q the target state is w, otherwise x; the two branches differ only
                // in that state.
                if (carousel.D < carousel.q) {
                    MotionLayout motionLayout = carousel.r;
                    int state = carousel.w;
                    // A detached layout only remembers the target state until it is attached.
                    if (!motionLayout.isAttachedToWindow()) {
                        // L0 is created once on first need and then reused, so repeated detached
                        // runs only overwrite its d with the latest state.
                        if (motionLayout.L0 == null) {
                            motionLayout.L0 = new c_2(motionLayout);
                        }
                        motionLayout.L0.d = state;
                    } else {
                        motionLayout.C(state, duration);
                    }
                    return;
                } else {
                    MotionLayout motionLayout = carousel.r;
                    int state = carousel.x;
                    if (!motionLayout.isAttachedToWindow()) {
                        if (motionLayout.L0 == null) {
                            motionLayout.L0 = new c_2(motionLayout);
                        }
                        motionLayout.L0.d = state;
                    } else {
                        motionLayout.C(state, duration);
                    }
                    return;
                }
        }
    }
}
