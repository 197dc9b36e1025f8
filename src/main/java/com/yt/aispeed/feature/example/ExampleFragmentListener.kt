/*
 * Connects the pager fragment's image list and expandable text to their UI. A click on an image
 * opens the preview dialog over all the adapter's images, starting at the tapped position.
 * Expanding or collapsing the text shows or hides the mask and the collapse button together.
 */
package com.yt.aispeed.feature.example

import android.graphics.Color
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.drasalio.android.common.widget.readmore.IconReadMoreTextView
import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * ExampleFragmentListener。
 *
 * 说明：
 * 1) 点击小图时弹出小图预览弹窗；
 * 2) 文案展开/收起时切换遮罩与“收起”按钮的显示。
 */
class ExampleFragmentListener(
    private val fragment: ExampleVideoImagePagerFragment,
) : BaseQuickAdapter.OnItemClickListener<String>, IconReadMoreTextView.OnStateChangeListener {
    override fun onClick(
        adapter: BaseQuickAdapter<String, *>,
        view: View,
        position: Int,
    ) {
        // Nothing happens if the fragment has no activity or its activity is not
        // ExampleDetailActivity.
        fragment.activity.let { a ->

            if (a is ExampleDetailActivity) {
                val smallImages = adapter.items
                CustomDialog
                    .build(ImagePreviewDialogBinder(smallImages, position, a))
                    .setCancelable(true)
                    .setMaskColor(Color.parseColor("#CC000000"))
                    .show()
            }
        }
    }

    override fun onStateChanged(isExpanded: Boolean) {
        // Requires the fragment's binding to be set when the state changes; both views always
        // share one visibility.
        fragment.binding!!.viewMask.visibility = if (isExpanded) View.VISIBLE else View.GONE
        fragment.binding!!.tvReadLess.visibility = if (isExpanded) View.VISIBLE else View.GONE
    }
}
