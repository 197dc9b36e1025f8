/*
 * Decides which of the holder's two edit texts, the input field or the search field, receives
 * focus and the soft keyboard, switched by targetIsEditText. updateMode picks the target from a
 * keyboard mode, a measured height and a threshold. applyFocusState resets to the input field and
 * either posts a delayed keyboard hide on editText or runs clearFocusTask at once. suppressFocus
 * is raised while focus is cleared programmatically. cancelPendingTasks runs before each repost,
 * so that path queues at most one delayed hide.
 */
package ui.focus

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.client.CoverHideRunnable
import app.window.WindowUtils
import com.bumptech.glide.manager.s_2
import com.google.android.material.search.l_2
import com.google.android.material.textfield.p_2
import java.util.WeakHashMap

class SearchFocusController(val holder: DismissWithCallback) : FocusHandler {
    var lastState = -1
    /**
     * Throws NullPointerException at construction if the holder has no inputEditText.
     */
    val editText: EditText = holder.inputEditText!!
    var targetIsEditText = true
    /**
     * Starts at Int.MAX_VALUE, so a first updateMode call with any ordinary mode is not skipped.
     */
    var currentMode: Int = Int.MAX_VALUE

    init {
        WeakHashMap<Any, Any>()

        editText.addTextChangedListener(l_2(this, 15))
        editText.setAccessibilityDelegate(p_2(this, 1))
    }

    override fun attachRouteDialog(dialog: androidx.mediarouter.app.b_2) {
        routeDialog = dialog
        editText.setOnClickListener(
            com.lxj.easyadapter.a_2(this, holder, 2)
        )
    }

    override fun clickOrRequestFocus() {
        val target = if (targetIsEditText) editText else holder.searchEditText
        // If the target already holds focus, simulates a click rather than re-requesting focus it
        // already has.
        if (target.hasFocus()) {

            target.performClick()
        } else {
            target.requestFocus()
        }
    }

    override fun bindFocusListener(listener: com.google.android.material.textfield.a_2) {
        editText.onFocusChangeListener =
            CancelAlipayRunnable(this, listener, holder)
        holder.searchEditText.onFocusChangeListener = com.google.android.material.textfield.a_2(listener, 3)
    }

    /**
     * 虚拟键盘操作优化调度
     */
    val hideKeyboardTask = s_2(this)
    val clearFocusTask = CoverHideRunnable(this, 20)
    var suppressFocus = true
    var routeDialog: androidx.mediarouter.app.b_2? = null

    /**
     * 显示虚拟键盘并赋予焦点
     */
    override fun showKeyboard(): Boolean {
        val target = if (targetIsEditText) editText else holder.searchEditText
        val context = holder.context
        // Both focusable flags are set first, because requestFocus is refused by views that are
        // not focusable.
        target.isFocusable = true
        target.isFocusableInTouchMode = true
        target.requestFocus()
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Returns the InputMethodManager's result, which is false when the request was not
        // accepted.
        return imm.showSoftInput(target, 0)
    }

    /**
     * 关闭虚拟键盘
     *
     * @param clearFocus 是否清除焦点
     * @param immediate  是否隐藏键盘
     */
    override fun dismissFocus(immediate: Boolean, clearFocus: Boolean) {
        val target = if (targetIsEditText) editText else holder.searchEditText
        if (immediate) {
            val context = holder.context
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hiding needs the target's window token, so it has an effect only while the target is
            // attached to a window.
            imm.hideSoftInputFromWindow(target.windowToken, 0)
        }
        if (clearFocus) target.clearFocus()
    }

    /**
     * 模拟出现键盘的三种场景
     *
     * @param mode      键盘模式: 0-输入 -1-焦点消失
     * @param threshold 击键高度
     * @param show      是否显示搜索页
     */
    override fun updateMode(mode: Int, threshold: Int, show: Boolean) {
        val holder = holder
        val view = holder.searchEditText
        // Repeating the current mode returns here, before visibility or focus changes.
        if (mode == currentMode) return
        currentMode = mode
        view.visibility = if (show) View.VISIBLE else View.GONE
        if (view.parent is ViewGroup) {
            (view.parent as ViewGroup).isFocusableInTouchMode = true
            (view.parent as ViewGroup).isFocusable = true
        }
        // When show is false, applyFocusState(false, false) only resets the target to the input
        // field, cancels tasks and lowers suppressFocus.
        if (show) {
            // Mode 0 resets to the input field and posts the delayed hide with immediate set.
            if (mode == 0) {
                applyFocusState(true, true)
                return
            }
            if (mode != -1) {
                val context = holder.context
                WindowUtils.measure(context)
                // && binds tighter than ||, so this falls back to the input field when WindowUtils
                // has no measurement (both -1) or the measured value does not exceed threshold.
                // For example, threshold 300 and a measure of 250 take this branch.
                if (WindowUtils.measuredWidth == -1
                    && WindowUtils.measuredHeight == -1 || WindowUtils.measure(context) <= threshold
                ) {
                    applyFocusState(false, true)
                    return
                }
            }
            // For mode -1, or a measure above threshold, the search field becomes the target, and
            // suppressFocus is raised only while its focus is cleared.
            suppressFocus = true
            targetIsEditText = false
            if (view.hasFocus()) view.clearFocus()
            suppressFocus = false
        } else applyFocusState(immediate = false, clearFocus = false)
    }

    /**
     * 获取EditText
     */
    override fun obtainEditText(): EditText {
        // Clears the search field's background on every call before returning it.
        holder.searchEditText.background = null
        return holder.searchEditText
    }

    /**
     * 重置聚焦状态
     */
    fun applyFocusState(clearFocus: Boolean, immediate: Boolean) {
        suppressFocus = true
        targetIsEditText = true
        val view = holder.searchEditText
        if (view.hasFocus()) view.clearFocus()
        // Cancels queued tasks first, so a new call replaces an earlier pending hide rather than
        // adding another.
        cancelPendingTasks()

        // clearFocus chooses the 200 ms delayed hide and passes immediate into the task. With
        // clearFocus false, immediate runs clearFocusTask synchronously.
        if (clearFocus) {
            hideKeyboardTask.b = immediate
            editText.postDelayed(hideKeyboardTask, 200)
        } else if (immediate) {
            clearFocusTask.run()
        } else {
            // Only this branch lowers suppressFocus; the other two leave it raised.
            suppressFocus = false
        }
    }

    /**
     * 取消任务
     */
    override fun cancelPendingTasks() {
        // Removal finds only callbacks posted on editText, the view applyFocusState posts to.
        editText.removeCallbacks(hideKeyboardTask)
        editText.removeCallbacks(clearFocusTask)
    }

}
