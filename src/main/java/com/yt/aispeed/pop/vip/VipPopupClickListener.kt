/*
 * Click handler for the VIP product popup, where action picks one of four behaviours. 0 dismisses
 * the popup; 1 and 2 switch the payment gateway to Alipay or WeChat and pass the selected product
 * to AgreementTextHelper.setupAgreementText; any other value pays for the selected product or starts login. Every branch
 * uses the same debounce: the view must be clickable and accepted by
 * ViewUtils.shouldHandleViewClick, it is then made unclickable, and a ClickableRestoreRunnable
 * with its own id (20 to 23) is posted to run 500 ms later.
 */
package com.yt.aispeed.pop.vip

import android.view.View
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.feature.pay.PayFrom
import com.yt.aispeed.feature.pay.PayGateway
import com.yt.aispeed.feature.salevideo.ClickableRestoreRunnable
import app.ui2.LoginGuard
import app.ui2.ViewUtils
import agreement.AgreementTextHelper

/**
 * view supplies the context, actions is read only in the default branch, and popup owns the
 * binding and the goods adapter that every branch reads.
 */
class VipPopupClickListener(private val view: View, private val actions: Array<LoginGuard>?, private val popup: VipProductPopup, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                if (v.isClickable() && ViewUtils.shouldHandleViewClick(v)) {
                    // Clearing clickable here makes a second tap within the 500 ms delay fail the
                    // isClickable check above.
                    v.setClickable(false)
                    v.postDelayed(ClickableRestoreRunnable(v, 20), 500L)
                    view.getContext()
                    popup.dismiss()
                }
            }

            1 -> {
                if (v.isClickable() && ViewUtils.shouldHandleViewClick(v)) {
                    v.setClickable(false)
                    v.postDelayed(ClickableRestoreRunnable(v, 21), 500L)
                    view.getContext()
                    // Only an enabled, selected view with an enabled Alipay text goes on;
                    // otherwise the tap is used up by the debounce and does nothing.
                    if (v.isEnabled() && v.isSelected()) {
                        if (popup.mBinding.tvAlipay.isEnabled()) {
                            VipProductPopup.selectDefaultGateway(popup, PayGateway.ALIPAY)
                            // Takes the first GoodsEntity marked selected, or null if none is;
                            // every item visited is cast, so a non-GoodsEntity placed before it
                            // throws.
                            val iterator = popup.mGoodsAdapter.items.iterator()
                            var selected: Any? = null
                            while (iterator.hasNext()) {
                                val item = iterator.next()
                                if ((item as GoodsEntity).isSelected) {
                                    selected = item
                                    break
                                }
                            }

                            val entity = selected as GoodsEntity?
                            val agreementText = popup.mBinding.tvVipAgreement
                            val selectionIcon = popup.mBinding.ivSelection
                            // 0 is View.VISIBLE, so this is true only when the Alipay text is both
                            // shown and selected.
                            val alipaySelected = popup.mBinding.tvAlipay.getVisibility() == 0 && popup.mBinding.tvAlipay.isSelected()
                            AgreementTextHelper.setupAgreementText(entity, agreementText, selectionIcon, alipaySelected)
                        }
                    }
                }
            }

            2 -> {
                if (v.isClickable() && ViewUtils.shouldHandleViewClick(v)) {
                    v.setClickable(false)
                    v.postDelayed(ClickableRestoreRunnable(v, 22), 500L)
                    view.getContext()
                    if (v.isEnabled() && v.isSelected()) {
                        if (popup.mBinding.tvWechatPay.isEnabled()) {
                            VipProductPopup.selectDefaultGateway(popup, PayGateway.WECHAT)
                            val iterator = popup.mGoodsAdapter.items.iterator()
                            var selected: Any? = null
                            while (iterator.hasNext()) {
                                val item = iterator.next()
                                if ((item as GoodsEntity).isSelected) {
                                    selected = item
                                    break
                                }
                            }

                            val entity = selected as GoodsEntity?
                            val agreementText = popup.mBinding.tvVipAgreement
                            val selectionIcon = popup.mBinding.ivSelection
                            val alipaySelected = popup.mBinding.tvAlipay.getVisibility() == 0 && popup.mBinding.tvAlipay.isSelected()
                            AgreementTextHelper.setupAgreementText(entity, agreementText, selectionIcon, alipaySelected)
                        }
                    }
                }
            }

            else -> {
                if (v.isClickable() && ViewUtils.shouldHandleViewClick(v)) {
                    v.setClickable(false)
                    v.postDelayed(ClickableRestoreRunnable(v, 23), 500L)
                    view.getContext()
                    // Requires actions to be non-null and non-empty, or this throws before any
                    // payment logic runs.
                    val loginGuard = actions!![0]
                    // A logged-in user pays with the selected product, which is null when nothing
                    // is selected; otherwise login starts and nothing is paid.
                    if (loginGuard.isLoggedIn()) {
                        var selected: Any? = null
                        for (item in popup.mGoodsAdapter.items) {
                            if ((item as GoodsEntity).isSelected) {
                                selected = item
                                break
                            }
                        }
                        val productModel = selected as GoodsEntity?
                        VipProductPopup.onPayClicked(popup, productModel, PayFrom.VIP_POPUP)
                    } else {
                        loginGuard.startLogin()
                    }
                }
            }
        }
    }
}
