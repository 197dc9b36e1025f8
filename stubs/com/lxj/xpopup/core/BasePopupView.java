// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (li-xiaojun/XPopup): a full-screen layer added over the
// activity's content that inflates getImplLayoutId() into a size-limited container, calls onCreate() once and
// beforeShow()/onShow() on every show, answers back presses and outside touches, and on dismiss removes itself and
// calls onDismiss(), the XPopupCallback and a dismissWith() action.
package com.lxj.xpopup.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.util.XPopupUtils;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    // Its own lifecycle, as XPopup's: created with the content, resumed while shown, stopped when
    // dismissed and destroyed with destroy(), so lifecycleScope work ends with the popup.
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public PopupInfo popupInfo;
    // XPopup's window dialog field; always null here, as this stand-in shows popups in the
    // activity's own layer rather than in a Dialog.
    public android.app.Dialog dialog;
    protected PopupStatus popupStatus = PopupStatus.Dismiss;
    private final FrameLayout popupContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean created;
    private Runnable dismissWithRunnable;
    private Activity hostActivity;
    private Integer savedNavigationBarColor;
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onBackPressedInPopup();
        }
    };
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            detachFromHost();
            destroy();
        }
    };

    public BasePopupView(Context context) {
        super(context);
        popupContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // An impl layout that asks to match its parent fills the popup up to its maximum size.
                ViewGroup.LayoutParams impl = getChildCount() > 0 ? getChildAt(0).getLayoutParams() : null;
                boolean fillWidth = impl != null && impl.width == LayoutParams.MATCH_PARENT;
                boolean fillHeight = impl != null && impl.height == LayoutParams.MATCH_PARENT;
                super.onMeasure(limit(widthMeasureSpec, getPopupWidth(), getMaxWidth(), fillWidth),
                        limit(heightMeasureSpec, getPopupHeight(), getMaxHeight(), fillHeight));
            }
        };
        popupContainer.setClickable(true);
        addView(popupContainer, containerLayoutParams());
        setFocusableInTouchMode(true);
    }

    private static int limit(int spec, int exact, int max, boolean fill) {
        if (exact > 0) {
            return MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY);
        }
        if (max <= 0) {
            return spec;
        }
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(max, fill ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(Math.min(max, MeasureSpec.getSize(spec)),
                fill ? MeasureSpec.EXACTLY : mode);
    }

    /** Where the container sits inside the full-screen layer; each kind of popup places it its own way. */
    protected FrameLayout.LayoutParams containerLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    /** Offset from the host's top at which the layer starts; only attached popups move it. */
    protected int layerTopOffset(ViewGroup host) {
        return 0;
    }

    /** Inflates getImplLayoutId() into the container; runs once, before onCreate(). */
    protected void addInnerContent() {
        if (getImplLayoutId() == 0) {
            return;
        }
        View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContainer, false);
        LayoutParams params = (LayoutParams) impl.getLayoutParams();
        if (params.gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = Gravity.CENTER;
        }
        popupContainer.addView(impl, params);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    public View getPopupContentView() {
        return popupContainer;
    }

    public View getPopupImplView() {
        return popupContainer.getChildCount() > 0 ? popupContainer.getChildAt(0) : null;
    }

    public Activity getActivity() {
        return findActivity(getContext());
    }

    public Window getHostWindow() {
        Activity activity = getActivity();
        return activity == null ? null : activity.getWindow();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Never reads isMoveUpToKeyboard, enableDrag or hasStatusBarShadow from popupInfo, while the
     * library lifts a popup above the soft keyboard, lets some popups be dragged and can draw a
     * status-bar shadow.
     */
    public BasePopupView show() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return this;
        }
        if (popupStatus != PopupStatus.Dismiss) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        popupStatus = PopupStatus.Showing;
        hostActivity = activity;
        if (!created) {
            created = true;
            addInnerContent();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) {
            host = (ViewGroup) activity.getWindow().getDecorView();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? 0 : popupInfo.shadowBgColor);
        LayoutParams layer = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layer.topMargin = layerTopOffset(host);
        host.addView(this, layer);
        if (popupInfo.navigationBarColor != 0) {
            savedNavigationBarColor = activity.getWindow().getNavigationBarColor();
            activity.getWindow().setNavigationBarColor(popupInfo.navigationBarColor);
        }
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(lifecycleObserver);
        }
        requestFocus();
        beforeShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow(this);
        }
        animateContainer(true, this::doAfterShow);
        return this;
    }

    private int animationDuration() {
        if (popupInfo != null && popupInfo.popupAnimation == PopupAnimation.NoAnimation) {
            return 0;
        }
        return popupInfo != null && popupInfo.animationDuration >= 0
                ? popupInfo.animationDuration : XPopup.getAnimationDuration();
    }

    private void animateContainer(boolean in, Runnable end) {
        int duration = animationDuration();
        View view = popupContainer;
        view.animate().cancel();
        animate().cancel();
        if (duration == 0) {
            resetTransforms(view);
            end.run();
            return;
        }
        // Only ScaleAlphaFromCenter, TranslateFromBottom, TranslateFromTop and
        // TranslateAlphaFromBottom move the container; any other PopupAnimation gives a plain
        // fade, where the library plays the motion that value names.
        PopupAnimation animation = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : defaultAnimation();
        float height = view.getHeight() > 0 ? view.getHeight() : XPopupUtils.getScreenHeight(getContext());
        float fromAlpha = animation == PopupAnimation.TranslateFromBottom || animation == PopupAnimation.TranslateFromTop
                ? 1f : 0f;
        float fromScale = animation == PopupAnimation.ScaleAlphaFromCenter ? 0.85f : 1f;
        float fromY = animation == PopupAnimation.TranslateFromBottom ? height
                : animation == PopupAnimation.TranslateFromTop ? -height
                : animation == PopupAnimation.TranslateAlphaFromBottom ? height / 10f : 0f;
        if (in) {
            view.setAlpha(fromAlpha);
            view.setScaleX(fromScale);
            view.setScaleY(fromScale);
            view.setTranslationY(fromY);
            setAlpha(0f);
            animate().alpha(1f).setDuration(duration).start();
        } else {
            animate().alpha(0f).setDuration(duration).start();
        }
        ViewPropertyAnimator animator = view.animate().setDuration(duration)
                .alpha(in ? 1f : fromAlpha).scaleX(in ? 1f : fromScale).scaleY(in ? 1f : fromScale)
                .translationY(in ? 0f : fromY);
        animator.setListener(new AnimatorListenerAdapter() {
            private boolean done;

            @Override
            public void onAnimationEnd(Animator a) {
                if (!done) {
                    done = true;
                    animator.setListener(null);
                    end.run();
                }
            }
        }).start();
    }

    private void resetTransforms(View view) {
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationY(0f);
        setAlpha(1f);
    }

    protected void doAfterShow() {
        if (popupStatus != PopupStatus.Showing) {
            return;
        }
        popupStatus = PopupStatus.Show;
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        EditText editText = popupInfo.autoFocusEditText ? findEditText(popupContainer) : null;
        if (editText != null) {
            if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
                XPopupUtils.showSoftInput(editText);
            } else {
                editText.requestFocus();
            }
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) {
            return;
        }
        popupStatus = PopupStatus.Dismissing;
        View focused = findFocus();
        if (focused != null) {
            XPopupUtils.hideSoftInput(focused);
        }
        beforeDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        animateContainer(false, this::doAfterDismiss);
    }

    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    public void delayDismiss(long delay) {
        handler.postDelayed(this::dismiss, Math.max(0, delay));
    }

    public void delayDismissWith(long delay, Runnable runnable) {
        dismissWithRunnable = runnable;
        delayDismiss(delay);
    }

    /**
     * Always dismisses at once; the library's smartDismiss only hides the soft keyboard when it is
     * up and dismisses when it is not.
     */
    public void smartDismiss() {
        dismiss();
    }

    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }

    private void detachFromHost() {
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        backCallback.remove();
        if (hostActivity != null) {
            if (hostActivity instanceof LifecycleOwner) {
                ((LifecycleOwner) hostActivity).getLifecycle().removeObserver(lifecycleObserver);
            }
            if (savedNavigationBarColor != null) {
                hostActivity.getWindow().setNavigationBarColor(savedNavigationBarColor);
                savedNavigationBarColor = null;
            }
        }
        hostActivity = null;
    }

    protected void doAfterDismiss() {
        detachFromHost();
        resetTransforms(popupContainer);
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        Runnable after = dismissWithRunnable;
        dismissWithRunnable = null;
        if (after != null) {
            after.run();
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    /** Releases the popup; it calls onDestroy() and forgets its callback and anchor. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        detachFromHost();
        popupStatus = PopupStatus.Dismiss;
        Lifecycle.State state = lifecycleRegistry.getCurrentState();
        if (state != Lifecycle.State.INITIALIZED && state != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        onDestroy();
        if (popupInfo != null) {
            popupInfo.atView = null;
            popupInfo.xPopupCallback = null;
        }
    }

    private void onBackPressedInPopup() {
        if (popupInfo == null || popupStatus == PopupStatus.Dismiss) {
            return;
        }
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) {
            return;
        }
        if (!Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) {
            dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && popupStatus != PopupStatus.Dismiss) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                onBackPressedInPopup();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupStatus == PopupStatus.Show) {
            Rect rect = new Rect();
            popupContainer.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())
                    && !Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        }
        return true;
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    public PopupStatus getPopupStatus() {
        return popupStatus;
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    public void onDestroy() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
