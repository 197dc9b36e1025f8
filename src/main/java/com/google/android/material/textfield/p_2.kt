/*
 * Accessibility delegate whose behaviour depends on the mode given at construction, with target
 * cast to the matching type on each call. Mode 0 labels the host by q_2's edit text. Mode 1
 * records a SearchFocusController selection position after certain events. Mode 2 makes a
 * CastSeekBar report itself as a standard SeekBar with scroll actions. Any other combination falls
 * through to the default View.AccessibilityDelegate behaviour.
 */
package com.google.android.material.textfield

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.SeekBar
import com.google.android.gms.cast.framework.media.widget.CastSeekBar
import ui.focus.SearchFocusController

class p_2(
    val target: Any,
    val mode: Int
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityEvent(view: View, event: AccessibilityEvent) {
        when (mode) {
            2 -> {
                super.onInitializeAccessibilityEvent(view, event)
                // The class name is set after super so it overrides the default one, and the
                // progress is reported as the current index with an item count of 1.
                event.className = SeekBar::class.java.name
                val castSeekBar = target as CastSeekBar
                castSeekBar.a.javaClass
                event.itemCount = 1
                event.currentItemIndex = castSeekBar.getProgress()
            }
            else -> super.onInitializeAccessibilityEvent(view, event)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(view: View, info: AccessibilityNodeInfo) {
        when (mode) {
            0 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                val labelView = (target as q_2).h.getEditText()
                // When h has no edit text, the node keeps whatever labelling super assigned.
                if (labelView != null) {
                    info.setLabeledBy(labelView)
                }
            }
            2 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                info.className = SeekBar::class.java.name
                // These are the same two ids that performAccessibilityAction treats as scroll
                // forward and backward, and they are offered only while the view is enabled.
                if (view.isEnabled) {
                    info.addAction(4096)
                    info.addAction(8192)
                }
            }
            else -> super.onInitializeAccessibilityNodeInfo(view, info)
        }
    }

    override fun performAccessibilityAction(view: View, action: Int, args: Bundle?): Boolean {
        if (mode != 2) {
            return super.performAccessibilityAction(view, action, args)
        }
        
        // A disabled view refuses every action before super is consulted.
        if (!view.isEnabled) {
            return false
        }

        // When the base delegate does not handle the action, this method returns false whatever
        // the action id is.
        if (super.performAccessibilityAction(view, action, args)) {
            return true
        }

        // Scroll forward / backward actions
        if (action == 4096 || action == 8192) {
            val castSeekBar = target as CastSeekBar
            val sentinel = castSeekBar.a
            val seekBarConstant = CastSeekBar.j
            sentinel.javaClass
            castSeekBar.getProgress()
            sentinel.javaClass
        }
        return false
    }

    override fun sendAccessibilityEvent(view: View, eventType: Int) {
        when (mode) {
            1 -> {
                val controller = target as SearchFocusController
                val editText = controller.editText
                // The event is dispatched before the state is touched. lastState takes the
                // selection start only for event type 8192, when the target is the edit text, it
                // has focus, and suppressFocus is false.
                super.sendAccessibilityEvent(view, eventType)
                
                if (eventType == 8192 && controller.targetIsEditText && editText.hasFocus() && !controller.suppressFocus) {
                    controller.lastState = editText.selectionStart
                }
            }
            else -> super.sendAccessibilityEvent(view, eventType)
        }
    }
}
