/*
 * Shows a list of image URLs in a centered banner pager that opens at startIndex and closes on a
 * tap on the background or on any page. All setup in onCreate sits in a catch that only prints the
 * stack trace, so a failure leaves the remaining steps undone while the popup stays open.
 */
package com.yt.aispeed.pop

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.ruffian.library.widget.RConstraintLayout
import com.yt.aispeed.R
import com.zhpan.bannerview.BannerViewPager
import com.yt.aispeed.feature.example.ExampleSmallImageBannerAdapter

class SmallImagePreviewPopup @JvmOverloads constructor(
    context: Context,
    private val imageUrlList: List<String> = emptyList(),
    private val startIndex: Int = 0
) : CenterPopupView(context) {
    private companion object {
        private const val defaultIndex = 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_example_small_image_preview
    }

    override fun onCreate() {
        super.onCreate()
        try {
            val layout = findViewById<RConstraintLayout>(R.id.smallImageLayout)
            val banner = findViewById<BannerViewPager<String>>(R.id.smallImageBanner)
            layout.setOnClickListener {
                dismiss()
            }
            banner.setAdapter(ExampleSmallImageBannerAdapter())
            // Ties the banner to the popup's lifecycle.
            banner.registerLifecycleObserver(lifecycle)
            banner.setOnPageClickListener { _, _ ->
                dismiss()
            }
            banner.create(imageUrlList)
            // Jumps to startIndex without animation, after create has loaded the list.
            banner.setCurrentItem(startIndex, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

}
