/*
 * Shows a centered retention popup whose only content is an image taken from payRetentionConfig.
 * The cancel image reports a cancel event and closes the popup. Tapping the retention image
 * reports a confirm event, selects the configured goodsId and closes. The image is loaded in
 * onCreate and again in beforeShow, so a config replaced before a later show is reflected.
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
import databinding.DialogVipRetentionBinding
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
    private var binding: DialogVipRetentionBinding? = null

    /**
     * Both listeners are optional; a null one is skipped and the popup still dismisses.
     */
    var viewModel: VipGoodsClickListener? = null
    var retentionViewModel: VipProductClickListener? = null

    override fun beforeShow() {
        super.beforeShow()
        binding?.retentionImage?.let {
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
        binding = DialogVipRetentionBinding.bind(popupImplView)
        binding?.retentionImage?.let {
            Glide.with(it.context).load(payRetentionConfig?.img).into(it)
        }
        binding?.cancelImage?.setDebouncedClickListener {
            viewModel?.toOrderCancelEvent()
            dismiss()
        }
        // Order on confirm: the confirm event is reported, then the product is selected, then the
        // popup dismisses.
        binding?.retentionImage?.setGuardedClickListener {
            viewModel?.toOrderConfirmEvent()
            retentionViewModel?.onSelectedProduct(payRetentionConfig?.goodsId)
            dismiss()
        }
    }
}
