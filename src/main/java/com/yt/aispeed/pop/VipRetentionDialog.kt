/*
 * Shows a centered retention popup whose only content is an image taken from payRetentionConfig.
 * Both taps go through VipRetentionClickAction: the cancel image hands the tap to
 * retentionViewModel and the retention image to the page behind vipViewModel; either only closes
 * the popup when its source is null. The image is loaded in onCreate and again in beforeShow, so a
 * config replaced before a later show is reflected.
 */
package com.yt.aispeed.pop

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.PayRetentionConfig
import com.yt.aispeed.feature.vip.VipGoodsClickListener
import com.yt.aispeed.feature.vip.VipProductClickListener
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
    var vipViewModel: VipGoodsClickListener? = null
    var retentionViewModel: VipProductClickListener? = null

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

    interface RetentionAction

    override fun onCreate() {
        super.onCreate()
        binding = VipRetentionDialogBinding.bind(popupImplView)
        binding?.ivVipRetention?.let {
            Glide.with(it.context).load(payRetentionConfig?.img).into(it)
        }
        binding?.ivCancel?.setDebouncedClickListener(VipRetentionClickAction(this, 0))
        binding?.ivVipRetention?.setGuardedClickListener(VipRetentionClickAction(this, 1))
    }
}
