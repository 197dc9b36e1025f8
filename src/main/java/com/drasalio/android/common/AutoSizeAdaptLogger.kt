/*
 * AutoSize's adapt listener set in CommonApplication: it only writes an AutoSizeLog line before
 * and after each activity or fragment is adapted. (The same bodies as MultiCallbackAdapter's
 * onAdaptListener branch; onAdaptAfter formats with Locale.ENGLISH, onAdaptBefore with the
 * default locale.)
 */
package com.drasalio.android.common

import android.app.Activity
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.AutoSizeLog
import java.util.Locale

class AutoSizeAdaptLogger : onAdaptListener {

    override fun onAdaptAfter(target: Any, activity: Activity) {
        AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.javaClass.name))
    }

    override fun onAdaptBefore(target: Any, activity: Activity) {
        AutoSizeLog.d(String.format(Locale.getDefault(), "%s onAdaptBefore!", target.javaClass.name))
    }
}
