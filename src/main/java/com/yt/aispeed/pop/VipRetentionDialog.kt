/*
 * Shows a centered retention popup whose only content is an image taken from payRetentionConfig.
 * The cancel image closes the popup and then calls closeListener. Tapping the retention image hands
 * the tap to confirmListener (which decides whether the popup closes), or only closes it when there
 * is none. The image is loaded in onCreate and again in beforeShow, so a config replaced before a
 * later show is reflected.
 */
package com.yt.aispeed.pop

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.PayRetentionConfig
import android.view.View
import app.databinding.VipRetentionDialogBinding
import app.ui2.setDebouncedClickListener
import app.ui2.setGuardedClickListener
/**
 * The config is mutable, so a caller can replace it before showing. A null config loads a null
 * image URL and passes a null goodsId.
 */
class VipRetentionDialog @JvmOverloads constructor(
    ctx: Context,
    var payRetentionConfig: PayRetentionConfig? = null
) : CenterPopupView(ctx) {

    // 数据绑定
    private var binding: VipRetentionDialogBinding? = null

    /**
     * Both listeners are optional; a null one is skipped and the popup still dismisses.
     */
    var confirmListener: RetentionAction? = null
    var closeListener: View.OnClickListener? = null

    override fun beforeShow() {
        super.beforeShow()
        binding?.ivVipRetention?.let {
            Glide.with(it.context).load(payRetentionConfig?.img).into(it)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_vip_retention
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    /** Handles a tap on the retention image, with the dialog it came from. */
    interface RetentionAction {
        fun onRetentionClick(view: View, dialog: VipRetentionDialog)
    }

    override fun onCreate() {
        super.onCreate()
        binding = VipRetentionDialogBinding.bind(popupImplView)
        binding?.ivVipRetention?.let {
            Glide.with(it.context).load(payRetentionConfig?.img).into(it)
        }
        binding?.ivCancel?.setDebouncedClickListener {
            dismiss()
            closeListener?.onClick(it)
        }
        // Order on confirm: the confirm event is reported, then the product is selected, then the
        // popup dismisses.
        binding?.ivVipRetention?.setGuardedClickListener {
            val listener = confirmListener
            if (listener != null) listener.onRetentionClick(it, this) else dismiss()
        }
    }
}
