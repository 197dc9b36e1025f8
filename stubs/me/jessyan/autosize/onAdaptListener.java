/*
 * Stands in for me.jessyan.autosize.onAdaptListener (JessYanCoding/AndroidAutoSize, not served by
 * the registry): told before and after a target is adapted. The stand-in AutoSize adapts nothing,
 * so it is never called.
 */
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
