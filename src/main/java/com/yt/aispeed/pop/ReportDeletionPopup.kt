/*
 * Shows a bottom sheet with report, delete and cancel buttons, and each button dismisses the
 * popup. Report and delete then forward the click, once the popup has closed, to the listener passed in, if there is one. The
 * constructor flags can hide either action, and @JvmOverloads lets Java callers omit the trailing
 * defaults.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import app.databinding.ReportDeletionPopupBinding
import app.ui2.setDebouncedClickListener
class ReportDeletionPopup @JvmOverloads constructor(    context: Context,
                              var reportClickListener: View.OnClickListener? = null,
                              var deletionClickListener: View.OnClickListener? = null,
                              private val showDeleteButton: Boolean = true,
                              private val showReportButton: Boolean = true
) :
    BottomPopupView
        (context) {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
    private lateinit var mViewBinding: ReportDeletionPopupBinding
    override fun getImplLayoutId(): Int = R.layout.report_deletion_popup

    override fun onCreate() {
        super.onCreate()
        mViewBinding = ReportDeletionPopupBinding.bind(popupImplView)
        mViewBinding.deletionButton.isVisible = showDeleteButton
        // The report text colour depends on whether delete is visible: it is white beside the
        // delete button and takes the other colour when report stands alone.
        if (showDeleteButton) {
            mViewBinding.reportButton.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            mViewBinding.reportButton.setTextColor(Color.parseColor("#FF6D85"))
        }
        mViewBinding.reportButton.isVisible = showReportButton
        mViewBinding.cancelButton.setDebouncedClickListener {
            dismiss()
        }
        // Once the popup has closed, the clicked view (reportButton here, deletionButton below)
        // is passed to the listener. A null listener means the button only dismisses.
        mViewBinding.reportButton.setDebouncedClickListener {
            dismissWith(PopupDelayedClickRunnable(this, it, 1))
        }
        mViewBinding.deletionButton.setDebouncedClickListener {
            dismissWith(PopupDelayedClickRunnable(this, it, 0))
        }
    }
}
