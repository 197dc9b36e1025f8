/*
 * Shows a centered popup listing refund check conditions, each as a row with its label and a
 * passed or failed icon. The owner sets conditions and calls renderConditions. Rows are built
 * through the view binding, which exists only after onCreate, so a render before the first show
 * returns early and onCreate renders the stored list itself. The contact text runs onRetryListener and the
 * confirm text onDismissAction. The header icon's visibility comes from
 * showIcon and iconRes.
 */
package com.yt.aispeed.feature.refund.dialog

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.drasalio.android.common.ext.CallbackDispatcher
import com.drasalio.android.common.widget.CckRTextView
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.refund.RefundCheckCondition
import com.yt.aispeed.feature.refund.RefundDialogActionHandler
import app.databinding.DialogRefundCheckFailedBinding
import app.ui2.setDebouncedClickListener
import app.util.CommonUtils

/**
 * 退款检测未通过时展示各检测条件及其结果的弹窗。
 */
class RefundCheckFailedDialog @JvmOverloads constructor(context: Context, attrResId: Int = 0) :
    CenterPopupView(context) {

    /**
     * The caller replaces this before each render; an empty list shows a single placeholder row.
     */
    var conditions: List<RefundCheckCondition> = emptyList()
    val showIcon: Boolean = true
    /**
     * A value of -1 means no custom icon, so onCreate leaves the icon image as the layout defines
     * it.
     */
    val iconRes: Int = -1
    var binding: DialogRefundCheckFailedBinding? = null
    var onRetryListener: RefundDialogActionHandler? = null
    var onDismissAction: CallbackDispatcher? = null

    fun renderConditions() {
        val binding = binding ?: return
        val container = binding.refundCheckConditionLl
        // Old rows are cleared first, so repeated renders replace the rows rather than append to
        // them.
        container.removeAllViews()
        val list = if (conditions.isEmpty()) {
            listOf(
                RefundCheckCondition(null, null, "暂未获取到检测条件", null)
            )
        } else {
            conditions
        }
        list.forEach { condition ->
            val label = createLabelView(condition.displayLabel)
            val icon = createStatusIcon(condition.isPassed)
            container.addView(createRowLayout(label, icon))
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_refund_check_failed
    }

    override fun getMaxWidth(): Int {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        // The binding wraps popupImplView and must be set before the listeners and rows below use
        // it.
        binding = DialogRefundCheckFailedBinding.bind(popupImplView)
        binding?.refundCheckFailedContactTv?.setDebouncedClickListener { view ->
            onRetryListener?.invoke(view, this)
        }
        binding?.refundCheckFailedConfirmTv?.setDebouncedClickListener { view ->
            onDismissAction?.invoke(view, this)
        }
        binding?.alertIvTopBg?.let { icon ->
            icon.visibility = if (!showIcon) View.GONE else View.VISIBLE
            if (iconRes != -1) {
                // 图标资源加载失败时隐藏图标
                val loaded = runCatching { icon.setImageResource(iconRes) }
                // Only a thrown exception hides the icon; a successful load keeps the visibility
                // set above.
                if (loaded.exceptionOrNull() != null) {
                    icon.visibility = View.GONE
                }
            }
        }
        renderConditions()
    }

    private fun createRowLayout(label: View, status: View): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = com.blankj.utilcode.util.SizeUtils.dp2px(8f)
            }
            layoutParams = params
            addView(label)
            addView(status)
        }
    }

    private fun createLabelView(text: String): CckRTextView {
        return CckRTextView(context, null).apply {
            this.text = text
            setTextColor(Color.parseColor("#666666"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            includeFontPadding = false
            // Width 0 with weight 1 gives the label all the space left after the icon, pushing the
            // icon to the row's end.
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        }
    }

    private fun createStatusIcon(passed: Boolean): ImageView {
        return ImageView(context).apply {
            setImageResource(
                if (passed) {
                    R.drawable.ic_refund_check_passed
                } else {
                    R.drawable.ic_refund_check_failed
                }
            )
            contentDescription = null
            // Both sides use the same converted 15f value, so the icon is square.
            layoutParams = LinearLayout.LayoutParams(
                com.blankj.utilcode.util.SizeUtils.dp2px(15f),
                com.blankj.utilcode.util.SizeUtils.dp2px(15f)
            )
        }
    }

    companion object
}
