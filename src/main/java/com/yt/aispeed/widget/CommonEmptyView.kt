/*
 * An empty-state view that inflates the common empty layout into itself, binds to it and exposes
 * the binding plus its text and image views for callers to fill.
 */
package com.yt.aispeed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView
import com.yt.aispeed.R
import app.databinding.LayoutCommonDataEmptyBinding

class CommonEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        View.inflate(context, R.layout.layout_common_data_empty, this)
    }

    private lateinit var mBinding: LayoutCommonDataEmptyBinding

    val binding: LayoutCommonDataEmptyBinding
        get() = mBinding

    /**
     * Runs after the inflate above because Kotlin runs initialisers in declaration order; binding
     * any earlier would find no child views.
     */
    init {
        if (!::mBinding.isInitialized) {
            mBinding = LayoutCommonDataEmptyBinding.bind(this)
        }
    }

    val emptyTextView: FontWeightValueTextView
        get() {
            return mBinding.tvDataEmpty
        }

    val emptyImageView: ImageView
        get() {
            return mBinding.ivDataEmpty
        }
}
