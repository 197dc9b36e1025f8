/*
 * Shows a centered dialog with two buttons. Each button runs its optional handler and then always
 * dismisses. The handlers are plain properties that callers can set at any time before a tap.
 */
package com.yt.aispeed.pop

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import android.view.View
import app.databinding.VideoExpirationDialogBinding
import app.ui2.setDebouncedClickListener
class VideoExpirationDialog(context: Context) : CenterPopupView(context) {

    // 数据绑定
    private var binding: VideoExpirationDialogBinding? = null

    /**
     * Either handler may stay null; its button then only dismisses.
     */
    var primaryTrial: ((View, Any) -> Unit)? = null
    var secondaryTrial: ((View, Any) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_expiration
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        // 初始化数据绑定
        binding = VideoExpirationDialogBinding.bind(popupImplView)

        // 设置按钮点击事件
        binding?.videoExpirationTvLeftBtn?.setDebouncedClickListener {
            // The handler is read at tap time, so one assigned after onCreate is still used.
            val primary = primaryTrial

            primary?.invoke(it, this)
            dismiss()
        }
        binding?.videoExpirationTvRightBtn?.setDebouncedClickListener {
            val secondary = secondaryTrial

            secondary?.invoke(it, this)
            dismiss()
        }
    }
}
