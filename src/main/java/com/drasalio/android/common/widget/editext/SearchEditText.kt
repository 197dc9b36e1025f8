/*
 * An EditText with the clear-icon behavior whose keyboard action is search and which stays on one
 * line. It hands the trimmed text, or the hint when the text is empty, to a single registered
 * OnSearchListener, and it ignores repeat triggers that come within a short interval.
 */
package com.drasalio.android.common.widget.editext

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.KeyboardUtils
import search.EditorActionWrapper
import app.search.SearchKeyListener

/**
 * @Description: 输入后点击键盘搜索按钮回调搜索内容的输入框
 */
class SearchEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) : ClearEditText(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    private var lastSearchTime = DEFAULT_VALUE.toLong()
    private var searchListener: OnSearchListener? = null
    
    init {
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        maxLines = 1
        setOnEditorActionListener(EditorActionWrapper(this))
        setOnKeyListener(SearchKeyListener(this))
    }

    fun performSearch(view: View) {
        val currentTime = System.nanoTime()
        // 20ms内的重复触发忽略
        if (currentTime - lastSearchTime < 20000000L) {
            return
        }
        lastSearchTime = currentTime
        val input = inputContent
        searchListener?.onSearch(input)
        KeyboardUtils.hideSoftInput(view)
    }

    val inputContent: String
        get() {
            // Blank text such as "  " is not empty, so it trims to "" instead of falling back to
            // the hint.
            return if (text.isNullOrEmpty()) {
                hint?.toString()?.trim() ?: ""
            } else {
                text?.toString()?.trim() ?: ""
            }
        }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnSearchListener(listener: OnSearchListener) {
        searchListener = listener
    }

    /**
     * 当输入框中按下搜索时,回调
     */
    interface OnSearchListener {
        fun onSearch(searchKey: String)
    }
}
