/*
 * A centered popup shown when the user lacks coins. In onCreate it reports a
 * "speed_vipGold_not_view" event whose feature label comes from the analytics context source. The
 * close icon only dismisses, while the confirm button dismisses and then runs the confirm lambda
 * (both through CoinNotEnoughPopupListener).
 */
package com.yt.aispeed.pop

import android.content.Context
import android.util.AttributeSet
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalytics
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import app.databinding.PopupCoinNotEnoughBinding
import app.ui2.ViewUtils

class CoinNotEnoughPopup(
    context: Context,
    private val analyticsContextSource: FeatureAnalyticsContextSource,
    val confirm: () -> Any?
) : CenterPopupView(context) {

    private lateinit var mViewBinding: PopupCoinNotEnoughBinding

    // 供布局预览等工具使用的构造函数
    constructor(context: Context) : this(context, defaultToolingAnalyticsContextSource(), {})

    constructor(context: Context, attrs: AttributeSet?) :
        this(context, defaultToolingAnalyticsContextSource(), {})

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        this(context, defaultToolingAnalyticsContextSource(), {})

    companion object {
        private fun defaultToolingAnalyticsContextSource(): FeatureAnalyticsContextSource =
            FeatureAnalyticsContext.coinRecharge().toFixedSource()
    }

    override fun getImplLayoutId(): Int = R.layout.popup_coin_not_enough

    // The 300dp layout is wider than CenterPopupView's default cap (72% of the screen), so the cap
    // is lifted to the screen width as ConfirmCenterDialog does.
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    override fun onCreate() {
        super.onCreate()
        // The event is sent each time onCreate runs, before the views are bound. It reads
        // analyticsContextSource.current() at that moment.
        AnalyticsReporter.reportEvent(
            "speed_vipGold_not_view",
            ExtraParams(
                feature = FeatureAnalytics.displayLabel(analyticsContextSource.current())
            )
        )
        mViewBinding = PopupCoinNotEnoughBinding.bind(popupImplView)
        ViewUtils.setDebouncedClickListener(mViewBinding.closeIcon, CoinNotEnoughPopupListener(this, 0))
        // confirm runs once the popup has closed (PopupActionRunnable code 4), so whatever it
        // opens is not closed with this popup.
        ViewUtils.setDebouncedClickListener(mViewBinding.confirmButton, CoinNotEnoughPopupListener(this, 1))
    }
}
