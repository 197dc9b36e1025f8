/*
 * Shows a centred popup for an ExampleItem, hosted by MainActivity, with the item's image, name
 * and usage text. onCreate binds the inflated layout, wires the two buttons, then loads showImage
 * through Glide with placeholder and error drawables. Both buttons run the same sequence:
 * closeCurrentPopup, which hands closing to PopupCoordinator.closeVipPop(false) rather than
 * calling dismiss on this popup, and then onDismissCallback. The caller therefore hears about
 * either button in the same way.
 */
package com.yt.aispeed.pop

import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.main.MainActivity
import app.databinding.TrialDialogBinding
import app.ui2.setDebouncedClickListener
class FristOnTrialDialog(
    fragment: MainActivity,
    val bean: ExampleItem,
    internal val onDismissCallback: () -> Unit
) :
    CenterPopupView(fragment) {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
    override fun getImplLayoutId(): Int {
        return R.layout.frist_on_trial_dialog
    }

    override fun getMaxWidth(): Int {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        val binding = TrialDialogBinding.bind(this.popupImplView)
        binding?.let {
            val image = it.image
            setupClickListeners(it)
            // 加载项目的图片
            Glide.with(image)
                .load(bean.showImage)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.img_load_default_placeholder)
                .error(R.drawable.img_load_default_error)
                .into(image)

            it.tvName.text = bean.name

            it.tvUseCount.text = bean.usageCountDesc
        }
    }

    private fun setupClickListeners(binding: TrialDialogBinding) {
        // 关闭按钮
        binding.ivClose.setDebouncedClickListener {
            closeCurrentPopup()
            onDismissCallback()

        }
        // 试一试按钮
        binding.imageCreate.setDebouncedClickListener {
            // The try button does nothing of its own here. Like the close button, it only closes
            // through the coordinator and then notifies the caller.
            closeCurrentPopup()

            // 回调通知
            onDismissCallback()
        }

    }

    /**
     * 关闭当前弹窗（统一管理关闭逻辑）
     */
    private fun closeCurrentPopup() {
        // 使用PopupCoordinator的统一关闭方法
        PopupCoordinator.closeVipPop(false)
    }
}
