/*
 * Static wrappers around platform calls that exist only from Android 10 (API level 29), so callers
 * must check the SDK level before calling any of them. They cover RenderNode creation and
 * transforms, window and dialog-layout settings, CoordinatorLayout attribute data, an
 * accessibility timeout, and service binding on an executor.
 */
package com.drasalio.android.common.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.util.AttributeSet;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.lxj.xpopup.R;

import android.content.ServiceConnection;

import java.util.concurrent.Executor;

/**
 * 系统 API 调用的辅助方法
 */
public abstract class BlurViewHelper {

    public static void setNodeTranslationY(RenderNode node, float y){
        node.setTranslationY(y);
    }

    public static void setNodeRotationZ(RenderNode node, float f2){
        node.setRotationZ(f2);
    }

    public static int recommendedTimeout(AccessibilityManager accessibilityManager){
        // Asks the accessibility service how long to show content that would otherwise last 10000
        // ms; the result can be longer for users who need more time.
        return accessibilityManager.getRecommendedTimeoutMillis(10000, 6);
    }


    /**
     * The string only names the node for debugging; the host and blur nodes differ in nothing
     * else.
     */
    public static RenderNode createHostNode() {
        return new RenderNode("BlurViewHost node");
    }

    public static RenderNode createBlurNode(){
        return new RenderNode("BlurView node");
    }


    public static void setNodeTranslationX(RenderNode node, float x){
        node.setTranslationX(x);
    }


    public static void disableNavBarContrastEnforced(Window win){
        win.setNavigationBarContrastEnforced(false);
    }


    public static void saveCoordinatorStyleable(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attr, TypedArray ta){
        // Passes 0 as the default style attribute together with a fixed style resource;
        // saveCoordinatorAttributes does the reverse, taking the attribute from the caller and
        // passing no style resource.
        layout.saveAttributeDataForStyleable(context, styleable, attr, ta, 0, R.style.Widget_Support_CoordinatorLayout);
    }

    public static void saveCoordinatorAttributes(CoordinatorLayout cl, Context context, int[] styleable, AttributeSet attr, TypedArray ta, int i){
        cl.saveAttributeDataForStyleable(context, styleable, attr, ta, i, 0);
    }

    public static void disableForceDark(DialogXBaseRelativeLayout layout){
        layout.setForceDarkAllowed(false);

    }


    public static boolean bindServiceWithExecutor(Context context, Intent intent, Executor executor, ServiceConnection callbackLineRunnable){
        // The runnable serves as the ServiceConnection, and its callbacks run on the given
        // executor; false means the bind could not be started.
        return context.bindService(intent, 4225, executor, callbackLineRunnable);
    }

}
