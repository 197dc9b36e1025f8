/*
 * Binds one of two row kinds chosen by the constructor's type: 0 gives banner tabs with a name, a
 * selection arrow and a divider, and any other value gives goods cards with name, styled price,
 * struck-through original price, daily price and recommendation tag. createBinding and bindItem
 * branch on the same fixed type, so the inflated binding matches the cast in bindItem. This
 * adapter only reads isSelected from entities and never changes it.
 */
package vip

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView


import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter

import app.databinding.VipGoodsItemBinding
import app.databinding.VipProductBannerTypeAdapterBinding

import app.ui2.hide
import app.ui2.show

import com.drasalio.android.common.widget.CckRTextView
import com.drasalio.android.common.widget.SkewableTypefaceSpan
import com.drake.spannable.addSpan
import com.drake.spannable.setSpan
import com.drake.spannable.span.ColorSpan
import com.ruffian.library.widget.RTextView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.data.entity.banner.BannerVipEntity

import androidx.viewbinding.ViewBinding
import androidx.core.content.res.ResourcesCompat

class BannerGoodsAdapter(val type: Int) : BindingAdapter() {
    override fun createBinding(
        context: Context,
        group: ViewGroup,
        layoutInflater: LayoutInflater,
    ): ViewBinding {
        // Type 0 inflates the banner tab layout, and every other value, negatives included,
        // inflates the goods card.
        return when (type) {
            0 -> {
                VipProductBannerTypeAdapterBinding.inflate(layoutInflater, group, false)
            }
            else -> {
                VipGoodsItemBinding.inflate(layoutInflater, group, false)
            }
        }
    }

    override fun bindItem(
        holder: BaseItemViewHolder,
        position: Int,
        item: Any?,
    ) {
        when (type) {
            0 -> {
                val entity = item as BannerVipEntity?
                val b: VipProductBannerTypeAdapterBinding =
                    holder.binding as VipProductBannerTypeAdapterBinding
                if (entity != null) {
                    val title: TextView = b.title
                    val imgArrow: ImageView = b.imgUp
                    title.text = entity.name
                    // Selected tabs get brighter text and a visible arrow, while unselected tabs
                    // get dimmer text and a hidden arrow.
                    if (entity.isSelected) {
                        title.setTextColor(context.getColor(R.color.common_white80))
                        imgArrow.show()
                    } else {
                        title.setTextColor(context.getColor(R.color.common_white30))
                        imgArrow.hide()
                    }
                }

                // Runs even for a null item: the divider is hidden only on the last row, so with 3
                // items position 2 hides it and positions 0 and 1 show it.
                val size = items.size
                val line: View = b.line
                if (position == size - 1) {
                    line.hide()
                } else {
                    line.show()
                }
            }
            else -> {
                val entity = item as GoodsEntity?
                val b: VipGoodsItemBinding = holder.binding as VipGoodsItemBinding
                if (entity != null) {
                    val tvVipGoodsName: TextView = b.tvVipGoodsName
                    val tvRecommendWord: RTextView = b.tvRecommendWord
                    val tvOriginalPrice: TextView = b.tvOriginalPrice
                    val tvMoney: CckRTextView = b.tvMoney

                    if (entity.isSelected) {
                        tvVipGoodsName.setTextColor(context.getColor(R.color.white))
                    } else {
                        tvVipGoodsName.setTextColor(context.getColor(R.color.white60))
                    }
                    tvVipGoodsName.text = entity.name ?: ""
                    // The heavy font is loaded on every bind and is used only to skew the price
                    // digits.
                    val heavyPuHuiTi =
                        ResourcesCompat.getFont(
                            context,
                            R.font.alibaba_puhuiti_105_heavy
                        )
                    // Selected cards draw the whole price in a fixed parsed color, unselected ones
                    // in theme white.
                    val moneyColor = if (entity.isSelected) {
                        Color.parseColor("#FFDE85")
                    } else {
                        context.getColor(R.color.white)
                    }
                    // The price is the currency sign at 12dp followed by the price string at 25dp,
                    // bold italic, in the heavy font skewed by -0.15, both in moneyColor; a null
                    // price leaves only the sign.
                    tvMoney.text = "￥".setSpan(
                        listOf(AbsoluteSizeSpan(12, true), ColorSpan(moneyColor))
                    ).addSpan(
                        (entity.price ?: "").setSpan(
                            listOf(
                                AbsoluteSizeSpan(25, true),
                                StyleSpan(Typeface.BOLD_ITALIC),
                                SkewableTypefaceSpan(heavyPuHuiTi, -0.15f),
                                ColorSpan(moneyColor)
                            )
                        )
                    )
                    // OR-ing the strike-through flag is idempotent, so repeated binds keep it set
                    // and never toggle it off.
                    tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    // Shows the currency sign plus remark2 only when remark2 is not blank, so "99"
                    // gives "￥99", and null, empty or spaces give empty text.
                    tvOriginalPrice.text =
                        entity.remark2?.takeIf { !it.isBlank() }?.let { "￥$it" } ?: ""

                    val tvAvgPrice = b.tvAvgPrice
                    tvAvgPrice.text = entity.dayAboutNum ?: ""

                    // Copies the entity's selection onto the selected state of the price view and
                    // of rcBg.
                    tvMoney.isSelected = entity.isSelected
                    b.rcBg.isSelected = entity.isSelected
                    // The tag shows only when recommendWord has a non-whitespace character, so a
                    // value of two spaces hides it while its text is still assigned.
                    tvRecommendWord.visibility =
                        if (!entity.recommendWord.isNullOrEmpty() && entity.recommendWord?.isNotBlank() == true) View.VISIBLE else View.GONE
                    tvRecommendWord.text = entity.recommendWord ?: ""

                }
            }
        }

    }
}
