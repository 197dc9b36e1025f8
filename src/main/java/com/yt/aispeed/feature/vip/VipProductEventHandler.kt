/*
 * Handles VipProductActivity events chosen by the constructor's type. Type 0 pays for the selected
 * goods, 1 toggles loading, 2 fills the goods list and any other type fills the benefits list.
 * Each branch casts its argument, so a value of the wrong type throws ClassCastException.
 */
package com.yt.aispeed.feature.vip

import android.view.View
import com.drasalio.android.base.entity.RequestStateEnum
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.data.entity.VipRightsComparison
import com.yt.aispeed.feature.pay.PayFrom

class VipProductEventHandler(
    private val activity: VipProductActivity,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when (type) {
            0 -> {
                t as View
                // 使用选中的商品发起支付
                val goods = activity.mGoodsAdapter.items.firstOrNull { (it as GoodsEntity).isSelected } as GoodsEntity?
                activity.startPayment(goods, PayFrom.VIP_RIGHTS, true)
            }

            1 -> {
                // Any state other than LOADING, including null, dismisses loading.
                val state = t as RequestStateEnum?
                if (state == RequestStateEnum.LOADING) {
                    activity.showLoading(null)
                } else {
                    activity.dismissLoading()
                }
            }

            // Skipped while mGoodsAdapter is uninitialized. For items with isHot 0, 1, 1 the
            // second is marked selected. With no hot item the first is selected, and a null or
            // empty list selects nothing. onGoodsSelected may therefore receive null.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val list = t as List<GoodsEntity>?
                if (activity.isGoodsAdapterInitialized()) {
                    // 优先选中热门商品，否则选中第一个商品
                    val selectedGoods = if (list?.firstOrNull { it.isHot == 1 } != null) {
                        list.firstOrNull { it.isHot == 1 }?.apply { isSelected = true }
                    } else {
                        list?.firstOrNull()?.apply { isSelected = true }
                    }
                    activity.mGoodsAdapter.submitList(list, null)
                    activity.updatePayMethods(selectedGoods)
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = t as List<VipRightsComparison.VipBenefits>?
                activity.vipRightsAdapter?.let { adapter ->
                    // A copy is taken so that the header row added at index 0 leaves the incoming
                    // list as it was. Three benefits become four rows, and null stays null.
                    val benefits = list?.toMutableList()
                    benefits?.add(
                        0,
                        VipRightsComparison.VipBenefits("\u6743\u76ca", "1", "\u666e\u901a\u7528\u6237", true)
                    )
                    adapter.submitList(benefits, null)
                }
            }
        }
    }

}
