/*
 * Binds rows of a VIP-versus-normal benefits comparison list. Each row first gets a background
 * that alternates by position, then is laid out either as a header row with its own height and a
 * bold title, or as a benefit row whose two columns each show a has-permission icon, a
 * no-permission icon or wrapped text. Every benefit-row branch sets both text and icon visibility,
 * so a recycled row does not keep the previous item's state.
 */
package vip

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter

import app.databinding.VipBenefitsItemBinding

import com.blankj.utilcode.util.SizeUtils

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.VipRightsComparison

class VipBenefitsAdapter : BindingAdapter() {
    /**
     * Row heights (48dp and 44dp) are resolved lazily on first access; titleHeight
     * applies to header rows and subtitleHeight to benefit rows.
     */
    val titleHeight by lazy { SizeUtils.dp2px(48f) }
    val subtitleHeight by lazy { SizeUtils.dp2px(44f) }

    override fun createBinding(
        context: Context,
        group: ViewGroup,
        layoutInflater: LayoutInflater,
    ) =
        VipBenefitsItemBinding.inflate(layoutInflater, group, false)

    /**
     * Items are cast to VipBenefits; a null item still gets the background but nothing else, and a
     * non-null item of another type throws ClassCastException.
     */
    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        val entity = item as VipRightsComparison.VipBenefits?
        val b: VipBenefitsItemBinding = holder.binding as VipBenefitsItemBinding
        // Even positions use the darker pair of colors and odd positions the lighter pair, so row
        // 0 and row 1 differ and the pattern repeats.
        if (position % 2 == 0) {
            b.root.helper
                ?.setBackgroundColorNormal(Color.parseColor("#1E1F21"))
            b.vipContainer.helper
                .setBackgroundColorNormal(Color.parseColor("#292827"))
        } else {
            b.root.helper
                ?.setBackgroundColorNormal(Color.parseColor("#2A2B2C"))
            b.vipContainer.helper
                .setBackgroundColorNormal(Color.parseColor("#353432"))
        }
        if (entity != null) {
            // Header rows show the header drawable in b.vipImage and the normal column's text,
            // while vipName receives its text but stays hidden; the normal-column icon
            // (b.normalImage) is hidden.
            if (entity.isTitle) {
                val vItem: View = b.root
                val normalImage: ImageView = b.vipImage
                val title: TextView = b.title
                val normalName: FontWeightValueTextView = b.normalName
                val vipName: FontWeightValueTextView = b.vipName

                // When the root has no layoutParams the height change is skipped.
                val layoutParams: ViewGroup.LayoutParams? = vItem.layoutParams
                layoutParams?.height = titleHeight

                // The bold span runs from 0 to the appended title's length, and a null title
                // yields an empty span over an empty string.
                val spannableStringBuilder = SpannableStringBuilder()
                val bold = StyleSpan(Typeface.BOLD)
                val start = spannableStringBuilder.length
                spannableStringBuilder.append(entity.title ?: "")
                spannableStringBuilder.setSpan(
                    bold,
                    start,
                    spannableStringBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // SpannedString copies the builder into immutable text before it is assigned.
                title.text = SpannedString(spannableStringBuilder)
                title.setTextColor(context.getColor(R.color.white50))
                title.textSize = 14f
                vipName.textSize = 14f
                vipName.setTextColor(context.getColor(R.color.white50))
                vipName.text = entity.vip ?: ""
                vipName.visibility = View.GONE
                normalImage.visibility = View.VISIBLE
                normalImage.setImageResource(R.drawable.ic_vip_right_vip_title)

                normalName.textSize = 14f
                normalName.setTextColor(context.getColor(R.color.white50))
                normalName.text = entity.normal ?: ""
                normalName.visibility = View.VISIBLE
                b.normalImage.visibility = View.GONE
            } else {
                val vItem: View = b.root
                val title: TextView = b.title
                val normalImage: ImageView = b.normalImage
                val vipImage: ImageView = b.vipImage
                val normalName: FontWeightValueTextView = b.normalName
                val vipName: FontWeightValueTextView = b.vipName

                val layoutParams: ViewGroup.LayoutParams? = vItem.layoutParams
                layoutParams?.height = subtitleHeight

                title.text = entity.title ?: ""
                title.textSize = 13f
                title.setTextColor(context.getColor(R.color.white40))

                // Benefit-row VIP text is set to 13 and a fixed parsed color, unlike the theme
                // white40 used for the title and the normal column.
                vipName.textSize = 13f
                vipName.setTextColor(Color.parseColor("#FFDEA6"))

                //Vip
                if (entity.vip == "1") {
                    vipName.visibility = View.GONE
                    vipName.text = ""
                    vipImage.setImageResource(R.drawable.ic_vip_right_has_permission)
                    vipImage.visibility = View.VISIBLE
                } else if (entity.vip == "0") {
                    vipName.visibility = View.GONE
                    vipName.text = ""
                    vipImage.setImageResource(R.drawable.ic_vip_right_no_permission)
                    vipImage.visibility = View.VISIBLE
                } else if (!entity.vip.isNullOrEmpty()) {
                    // Spaces become line breaks, so "10 GB" shows as two lines, 10 and GB, and the
                    // icon is hidden.
                    vipName.text = entity.vip?.replace(" ", "\n") ?: ""
                    vipName.visibility = View.VISIBLE
                    vipImage.visibility = View.GONE
                } else {
                    vipName.visibility = View.GONE
                    vipName.text = ""
                    vipImage.setImageResource(R.drawable.ic_vip_right_no_permission)
                    vipImage.visibility = View.VISIBLE
                }

                //Normal
                normalName.textSize = 13f
                normalName.setTextColor(context.getColor(R.color.white40))
                // The same four-way rule as the VIP column applies here to normalName and
                // b.normalImage; "Up to 3" would render on three lines.
                if (entity.normal == "1") {
                    normalName.visibility = View.GONE
                    normalName.text = ""
                    normalImage.setImageResource(R.drawable.ic_vip_right_has_permission)
                    normalImage.visibility = View.VISIBLE
                } else if (entity.normal == "0") {
                    normalName.visibility = View.GONE
                    normalName.text = ""
                    normalImage.setImageResource(R.drawable.ic_vip_right_no_permission)
                    normalImage.visibility = View.VISIBLE
                } else if (!entity.normal.isNullOrEmpty()) {
                    normalName.text = entity.normal?.replace(" ", "\n") ?: ""
                    normalName.visibility = View.VISIBLE
                    normalImage.visibility = View.GONE
                } else {
                    normalName.visibility = View.GONE
                    normalName.text = ""
                    normalImage.setImageResource(R.drawable.ic_vip_right_no_permission)
                    normalImage.visibility = View.VISIBLE
                }
            }
        }

    }
}
