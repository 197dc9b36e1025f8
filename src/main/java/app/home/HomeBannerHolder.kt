/*
 * Banner page holder of the home carousel: keeps the page's ItemHomeV2BannerBinding, set by the
 * adapter right after it binds the inflated page.
 */
package app.home

import android.view.View
import app.databinding.ItemHomeV2BannerBinding
import com.zhpan.bannerview.BaseViewHolder

class HomeBannerHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
    lateinit var binding: ItemHomeV2BannerBinding
}
