/*
 * An EditText that shows an end-side clear icon while it holds text, and empties itself when that
 * icon is tapped. In init the view registers itself as its own touch, focus and text-change
 * listener. Its touch and focus setters are overridden so a caller's listener is stored and called
 * after the view's own handling instead of replacing it. Text changes and gaining focus toggle the
 * icon through setDrawableVisible.
 */
package com.drasalio.android.common.widget.editext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import res.Styleable

/**
 * @Description: 方便清空的输入框
 */
open class ClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) : RegexEditText(context, attrs, defStyleAttr), View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {
    private var userTouchListener: OnTouchListener? = null

    private var userFocusListener: OnFocusChangeListener? = null

    private var clearDrawable: Drawable? = null

    init {
        context.obtainStyledAttributes(attrs, Styleable.ClearEditText, 0, 0).apply {
            if (hasValue(0)) {
                clearDrawable = getDrawable(0)
                // Bounds must be set because setCompoundDrawablesRelative, which shows the icon,
                // draws each drawable at its own bounds.
                clearDrawable?.setBounds(0 , 0 , clearDrawable!!.intrinsicWidth, clearDrawable!!.intrinsicHeight)
            }
        }.apply {
            recycle()
        }
        setDrawableVisible(false)
        // super is required here, because the overridden setters only store a caller's listener.
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
        super.addTextChangedListener(this)
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        // This overload only records end as the clear icon and does not call super, so start, top
        // and bottom are not applied here.
        clearDrawable = end
        clearDrawable?.setBounds(0 , 0 , clearDrawable!!.intrinsicWidth, clearDrawable!!.intrinsicHeight)
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(start: Int, top: Int, end: Int, bottom: Int) {
        clearDrawable = if (end != 0) context.getDrawable(end) else null
        clearDrawable?.setBounds(0 , 0 , clearDrawable!!.intrinsicWidth, clearDrawable!!.intrinsicHeight)
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    }

    private fun setDrawableVisible(visible: Boolean) {
        // Returns early when the icon already has the wanted visibility, so a keystroke that
        // leaves the text non-empty does not reset the compound drawables.
        if (null != clearDrawable && clearDrawable!!.isVisible == visible) {
            return
        }
        clearDrawable?.setVisible(visible, false)
        val drawables = getCompoundDrawablesRelative()
        // Indices 0, 1 and 3 keep the start, top and bottom drawables, and only the end slot is
        // swapped.
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (visible) clearDrawable else null, drawables[3])
    }

    open override fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        userFocusListener = onFocusChangeListener
    }

    open override fun setOnTouchListener(onTouchListener: OnTouchListener?) {
        userTouchListener = onTouchListener
    }

    open override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (null != clearDrawable) {
            val x = event.x
            // 判断触摸点是否落在清除图标区域
            val insideRegion: Boolean = when (layoutDirection) {
                // totalPaddingEnd covers the icon plus padding, so the hit area is the icon's
                // strip. Example: width 500, paddingEnd 20 and totalPaddingEnd 60 give x between
                // 440 and 480.
                View.LAYOUT_DIRECTION_LTR -> event.x > width - getTotalPaddingEnd() && event.x < width - getPaddingEnd()
                View.LAYOUT_DIRECTION_RTL -> event.x > paddingEnd && event.x < getTotalPaddingEnd()
                else -> false
            }
            // Every event inside the area is consumed so that the later ACTION_UP also arrives
            // here, and only ACTION_UP clears the text. When the icon is hidden, touches in its
            // area pass through.
            if (clearDrawable!!.isVisible && insideRegion) {
                if (event.action == MotionEvent.ACTION_UP) {
                    setText("")
                }
                return true
            }
        }
        return if (null != userTouchListener) {
            userTouchListener!!.onTouch(view, event)
        } else {
            super.onTouchEvent(event)
        }
    }

    public override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Losing focus does not hide the icon; only gaining focus re-checks the text.
        if (hasFocus && text != null) {
            setDrawableVisible(!text.isNullOrEmpty())
        }
        if (null != userFocusListener) {
            userFocusListener!!.onFocusChange(view, hasFocus)
        }
    }

    public override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The setText("") in onTouch also lands here, which hides the icon.
        setDrawableVisible(s.isNotEmpty())
    }

    public override fun afterTextChanged(s: Editable) {
    }
}
