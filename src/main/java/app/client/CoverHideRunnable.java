/*
 * Runs one of many small deferred actions, picked by the integer stored at construction. Each case
 * casts the single stored object to the type it expects and acts on it, so the number and the
 * object must be paired correctly or the cast throws ClassCastException. Several cases post this
 * same instance again, through a handler or postOnAnimation, which makes a repeating loop that
 * ends only when its own condition stops it or the callback is removed. Cases 10, 13 and 17 run
 * blocking loops or I/O and belong on a worker thread rather than the main thread.
 */
package app.client;

import android.app.Activity;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.core.view.c2_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.pathparse.TypedWrapper;
import app.databinding.VipProductBinding;
import app.device.DeviceHelper;

import com.alipay.sdk.app.PayResultActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.util.concurrent.m1_2;
import com.yt.aispeed.feature.salevideo.SaleHotReplicaActivity;
import com.yt.aispeed.feature.vip.VipProductActivity;
import com.yt.aispeed.utils.AudioRecorder;
import com.yt.aispeed.utils.ExtAudioRecorder$State;
import com.yt.aispeed.utils.RecorderState;
import com.yt.aispeed.widget.videotrimmer.VideoTrimmerView;

import cast2.CastController;
import app.copy.CopyTask;
import app.schedule.ScheduledTask;
import support.TaggedHolder;
import app.scroll.AutoScroller;
import app.scroll.ScrollerState;
import ui.focus.SearchFocusController;
import app.drag.DragHelper;
import app.cast.LockedTask;
import app.drawer.DrawerEdgeTask;
import app.drawer.DrawerLayoutParams;

import java.lang.ref.ReferenceQueue;
import java.util.WeakHashMap;

public final /* synthetic */ class CoverHideRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 26 have their own cases, and any other value falls
     * to the default, which casts the object to DrawerEdgeTask.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Target of the action; its runtime type must match what the selected case casts it to.
     */
    public final /* synthetic */ Object f$0;

    /**
     * Always selects case 3; the manager argument is not stored.
     */
    public /* synthetic */ CoverHideRunnable(ClientManager manager, ClientTask task) {
        this.$r8$classId = 3;
        this.f$0 = task;
    }

    public /* synthetic */ CoverHideRunnable(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i;
        int i2 = this.$r8$classId;
        Object obj = this.f$0;
        // Used by case 17 as the running count of bytes written, so its finally block can report
        // that count even after a failure.
        long j = 0;
        switch (i2) {
            case 0:
                ((ClientConnectionCallbacks) obj).onConnected();
                return;
            case 1:
                // Reads the client from the callbacks held in the TypedWrapper and passes a
                // message built from the client's class name.
                com.google.android.gms.common.api.d_2 apiClient = ((ClientConnectionCallbacks) ((TypedWrapper) obj).value).client;
                apiClient.a(apiClient.getClass().getName() + " disconnecting because it was signed out.");
                return;
            case 2:
                ((SignInHandler) obj).resultListener.onResult(new ConnectionResult(4));
                return;
            case 3:
                throw null;
            case 4:
                ((m1_2) obj).cancel(true);
                return;
            case 5:
                androidx.camera.core.impl.utils.futures.i_2 futureHolder = (androidx.camera.core.impl.utils.futures.i_2) obj;
                futureHolder.b = null;
                futureHolder.a = null;
                return;
            case 6:
                androidx.lifecycle.d0_2 liveDataHolder = (androidx.lifecycle.d0_2) obj;
                Object obj2;
                // The pending value is read and replaced with the static k inside the lock, so a
                // concurrent writer sees the reset; j is then called outside the lock.
                synchronized (liveDataHolder.a) {
                    obj2 = liveDataHolder.f;
                    liveDataHolder.f = androidx.lifecycle.d0_2.k;
                }
                liveDataHolder.j(obj2);
                return;
            case 7:
                ViewPager viewPager = (ViewPager) obj;
                // Resets the scroll state to idle (0) before populate() runs.
                viewPager.setScrollState(0);
                viewPager.populate();
                return;
            case 8:
                com.bumptech.glide.x_2 requestHolder = (com.bumptech.glide.x_2) obj;
                requestHolder.c.d(requestHolder);
                return;
            case 9:
                // Lowers the current thread to background priority (10) before running the wrapped
                // task; the thread keeps that priority afterwards.
                android.os.Process.setThreadPriority(10);
                ((Runnable) obj).run();
                return;
            case 10:
                androidx.camera.lifecycle.f_2 referenceCleaner = (androidx.camera.lifecycle.f_2) obj;
                referenceCleaner.getClass();
                // Returns only when interrupted: it blocks on the reference queue and hands each
                // dequeued reference to u(). After an interrupt it sets the interrupt flag again and
                // returns; until then it blocks, so this case needs a thread of its own.
                while (true) {
                    try {
                        referenceCleaner.u((com.bumptech.glide.load.engine.b_2) ((ReferenceQueue) referenceCleaner.c).remove());
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 11:
                SaleHotReplicaActivity saleHotReplicaActivity = (SaleHotReplicaActivity) obj;
                SaleHotReplicaActivity.Companion saleHotReplicaActivity2 = SaleHotReplicaActivity.Companion;
                saleHotReplicaActivity.updateProgress();
                // Posts itself again every 500 ms, so progress keeps updating until the callback
                // is removed from mainHandler.
                saleHotReplicaActivity.mainHandler.postDelayed(this, 500L);
                return;
            case 12:
                VipProductActivity vipProductActivity = (VipProductActivity) obj;
                VipProductActivity.Launcher launcher = VipProductActivity.launcher;
                // Advances one page and wraps: with 3 pages, page 2 becomes (2 + 1) % 3 = 0. With
                // no adapter the modulus is 1, so the target is always 0.
                int currentItem = ((VipProductBinding) vipProductActivity.getMBinding()).viewPager.getCurrentItem() + 1;
                androidx.recyclerview.widget.m1_2 adapter = ((VipProductBinding) vipProductActivity.getMBinding()).viewPager.getAdapter();
                int itemCount = currentItem % (adapter != null ? adapter.getItemCount() : 1);
                ((VipProductBinding) vipProductActivity.getMBinding()).viewPager.d(itemCount, itemCount != 0);
                vipProductActivity.mainHandler.postDelayed(this, vipProductActivity.autoScrollDelayMs);
                return;
            case 13:
                AudioRecorder audioRecorder = (AudioRecorder) obj;
                RecorderState state = audioRecorder.recorderState;
                // Samples the amplitude every 100 ms until the state leaves RECORDING; the sleep
                // blocks, so this case must run off the main thread.
                while (audioRecorder.currentState == ExtAudioRecorder$State.RECORDING) {
                    Message msg = new Message();
                    if (audioRecorder.currentState == ExtAudioRecorder$State.RECORDING) {
                        // When state.active is set, the stored lastAmplitude is consumed and reset
                        // to 0. Otherwise the recorder is polled, and an IllegalStateException
                        // counts as silence.
                        if (!state.active) {
                            try {
                                i = audioRecorder.recorder.getMaxAmplitude();
                            } catch (IllegalStateException unused2) {
                                i = 0;
                            }
                        } else {
                            int i3 = audioRecorder.lastAmplitude;
                            audioRecorder.lastAmplitude = 0;
                            i = i3;
                        }
                    } else {
                        i = 0;
                    }
                    // Scales the amplitude into 0..13 with integer division: 32767 gives 13, and
                    // 16000 gives 208000 / 32767 = 6.
                    msg.what = (i * 13) / 32767;
                    state.handler.sendMessage(msg);
                    SystemClock.sleep(100L);
                }
                return;
            case 14:
                DeferredCallback deferredCallback = (DeferredCallback) obj;
                // Cleared first so that requestUpdate can schedule this callback again.
                deferredCallback.scheduled = false;
                DragHelper viewDragHelper = ((BottomSheetBehavior) deferredCallback.target).v0;
                // While the drag helper is still settling, another update is requested with the
                // same pending state. Once it stops or is absent, the pending state goes to K only
                // when u0 is 2.
                if (viewDragHelper == null || !viewDragHelper.continueSettling(true)) {
                    BottomSheetBehavior behavior = (BottomSheetBehavior) deferredCallback.target;
                    if (behavior.u0 == 2) {
                        behavior.K(deferredCallback.pendingState);
                        return;
                    }
                    return;
                }
                deferredCallback.requestUpdate(deferredCallback.pendingState);
                return;
            case 15:
                try {
                    // Any exception from deleting old logs is logged and swallowed, so it never
                    // propagates to the thread running this task.
                    TaggedHolder.deleteOldLogs((TaggedHolder) obj);
                    return;
                } catch (Exception e) {
                    DeviceHelper.logThrowable(e);
                    return;
                }
            case 16:
                ((Activity) obj).finish();
                return;
            case 17:
                CopyTask copyTask = (CopyTask) obj;
                copyTask.getClass();
                long length = -1L;
                try {
                    // Resumes after what the output already holds: with 4096 bytes written,
                    // reading starts at input offset 4096 and j starts at 4096.
                    j = copyTask.output.size();
                    copyTask.input.seek(j);
                    length = copyTask.input.length();
                    byte[] bArr = new byte[8192];
                    while (true) {
                        int read = copyTask.input.read(bArr);
                        if (read == -1) {
                            // At end of input the output is flushed only if the copy was not
                            // stopped and both sizes match, but progress is set to 100 in either
                            // case.
                            synchronized (copyTask.lock) {
                                boolean stopped = Thread.currentThread().isInterrupted() || copyTask.cancelled;
                                if (!stopped && copyTask.output.size() == copyTask.input.length()) {
                                    copyTask.output.flush();
                                }
                            }
                            copyTask.progress = 100;
                            copyTask.notifyPercent(copyTask.progress);
                            break;
                        }
                        synchronized (copyTask.lock) {
                            // Cancellation and interrupt are checked under the lock before every
                            // write of up to 8192 bytes. Breaking here skips the 100 percent
                            // report.
                            if (Thread.currentThread().isInterrupted() || copyTask.cancelled) {
                                break;
                            }
                            copyTask.output.write(read, bArr);
                        }
                        j += read;
                        copyTask.notifyProgress(j, length);
                    }
                } catch (Throwable th2) {
                    copyTask.failures.incrementAndGet();
                    CopyTask.logError(th2);
                } finally {
                    copyTask.cleanup();
                    copyTask.notifyProgress(j, length);
                }
                return;
            case 18:
                ScheduledTask scheduledTask = (ScheduledTask) obj;
                scheduledTask.active = false;
                scheduledTask.restart();
                return;
            case 19:
                ((PayResultActivity) obj).finish();
                return;
            case 20:
                SearchFocusController searchFocusController = (SearchFocusController) obj;
                int i4 = searchFocusController.lastState;
                // Restores the saved cursor when it fits the current text. For -1 or a position
                // past the end it moves to the end: text length 5 with a saved position of 8 gives
                // selection 5.
                if (i4 != -1 && i4 <= searchFocusController.editText.getText().length()) {
                    searchFocusController.editText.setSelection(searchFocusController.lastState);
                } else {
                    EditText editText = searchFocusController.editText;
                    editText.setSelection(editText.getText().length());
                }
                // The focus suppression is lifted only after the selection has been set.
                searchFocusController.suppressFocus = false;
                return;
            case 21:
                AutoScroller autoScroller = (AutoScroller) obj;
                View view = autoScroller.view;
                ScrollerState scrollerState = autoScroller.scrollerState;
                if (autoScroller.running) {
                    // The first frame records the start time, leaves endTime unset at -1 and
                    // starts at velocity 0.5.
                    if (autoScroller.firstRun) {
                        autoScroller.firstRun = false;
                        scrollerState.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollerState.endTime = -1L;
                        scrollerState.lastTime = scrollerState.startTime;
                        scrollerState.velocity = 0.5f;
                    }
                    // Stops when the end time plus the timeout has passed or the view cannot
                    // scroll further; setting running to false ends the per-frame loop.
                    if ((scrollerState.endTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollerState.endTime + scrollerState.timeout) || !autoScroller.canScroll()) {
                        autoScroller.running = false;
                        return;
                    }
                    // Sends one ACTION_CANCEL (action 3) to the view, only on the first frame
                    // after sendCancel is set, then recycles the event.
                    if (autoScroller.sendCancel) {
                        autoScroller.sendCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        view.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    // A lastTime of 0 means the start step above never ran.
                    if (scrollerState.lastTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    float interpolate = scrollerState.interpolate(currentAnimationTimeMillis);
                    long j2 = currentAnimationTimeMillis - scrollerState.lastTime;
                    scrollerState.lastTime = currentAnimationTimeMillis;
                    // The scroll amount is (4x - 4x²) × elapsed ms × scaleFactor, which peaks at x
                    // = 0.5. With x = 0.5, 16 ms and a scale of 1 it scrolls 16 px; at x = 0 or 1
                    // it scrolls 0.
                    autoScroller.listView.scrollListBy((int) (((((-4.0f) * interpolate) * interpolate) + (4.0f * interpolate)) * j2 * scrollerState.scaleFactor));
                    WeakHashMap weakHashMap = c2_2.a;
                    // Posts itself for the next animation frame for as long as running stays true.
                    view.postOnAnimation(this);
                    return;
                }
                return;
            case 22:
                ((CastController) obj).setActive(false);
                return;
            case 23:
                ((com.alipay.sdk.m.c0.d_2) obj).a_5.finish();
                return;
            case 24:
                com.google.android.material.internal.q_2 trimmerTask = (com.google.android.material.internal.q_2) obj;
                VideoTrimmerView videoTrimmerView = (VideoTrimmerView) trimmerTask.b;
                int i5 = videoTrimmerView.countdown;
                // Counts down once per second. When the countdown reaches 0 the overlay is hidden
                // (GONE, 8) and any pending post of this callback is removed.
                if (i5 > 0) {
                    videoTrimmerView.countdown = i5 - 1;
                    videoTrimmerView.handler.postDelayed(this, 1000L);
                    return;
                } else {
                    videoTrimmerView.overlay.setVisibility(8);
                    ((VideoTrimmerView) trimmerTask.b).handler.removeCallbacks(this);
                    return;
                }
            case 25:
                ((DragHelper) obj).setDragState(0);
                return;
            case 26:
                LockedTask lockedTask = (LockedTask) obj;
                // The readiness check and the scheduling happen under the shared static lock, so
                // no other holder of that lock runs between them.
                synchronized (LockedTask.lock) {
                    if (lockedTask.isReady()) {
                        lockedTask.schedule(15);
                    }
                }
                return;
            default:
                DrawerEdgeTask drawerEdgeTask = (DrawerEdgeTask) obj;
                DrawerLayout drawerLayout = drawerEdgeTask.drawer;
                int i6 = drawerEdgeTask.dragHelper.edgeSize;
                // Gravity 3 is the left drawer and 5 is the right drawer.
                boolean z3 = drawerEdgeTask.gravity == 3;
                View drawerView;
                int targetLeft;
                if (z3) {
                    drawerView = drawerLayout.d(3);
                    // The target left edge leaves edgeSize pixels of the drawer on screen: a left
                    // drawer 300 wide with an edge of 20 gives -280, and a right drawer in a
                    // 1080-wide layout gives 1060.
                    targetLeft = (drawerView != null ? -drawerView.getWidth() : 0) + i6;
                } else {
                    drawerView = drawerLayout.d(5);
                    targetLeft = drawerLayout.getWidth() - i6;
                }
                if (drawerView != null) {
                    // Returns when the drawer is already at or past the peek position, or when
                    // f(drawerView) is non-zero.
                    if (((!z3 || drawerView.getLeft() >= targetLeft) && (z3 || drawerView.getLeft() <= targetLeft)) || drawerLayout.f(drawerView) != 0) {
                        return;
                    }
                    DrawerLayoutParams drawerLayoutParams = (DrawerLayoutParams) drawerView.getLayoutParams();
                    drawerEdgeTask.dragHelper.settleCapturedViewAt(drawerView, targetLeft, drawerView.getTop());
                    drawerLayoutParams.isPeeking = true;
                    drawerLayout.invalidate();
                    // The drawer on the opposite side, if there is one, is passed to b with true.
                    View otherDrawer = drawerLayout.d(z3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.b(otherDrawer, true);
                    }
                    // Each child gets one ACTION_CANCEL, and r records that this has been done so
                    // the cancel is not sent again while r stays true.
                    if (!drawerLayout.r) {
                        long uptimeMillis2 = SystemClock.uptimeMillis();
                        MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int i7 = 0; i7 < childCount; i7++) {
                            drawerLayout.getChildAt(i7).dispatchTouchEvent(obtain2);
                        }
                        obtain2.recycle();
                        drawerLayout.r = true;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
