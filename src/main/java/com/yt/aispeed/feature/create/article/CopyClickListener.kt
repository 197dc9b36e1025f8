/*
 * Handles copy taps on the article screen: type 0 just passes the activity to KeyboardUtils.hideSoftInput, and any other
 * type acts on the rendered result text.
 */
package com.yt.aispeed.feature.create.article

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.yt.aispeed.analytics.core.AnalyticsReporter
import app.util.CommonUtils

/**
 * 复制监听器
 *
 * @param activity CreateArticleActivity实例
 * @param type 点击类型，非 0 时复制输出结果
 */
class CopyClickListener(
    private val activity: CreateArticleActivity,
    private val type: Int
) : (View) -> Unit {

    override fun invoke(v: View) {
        when (type) {
            0 -> {
                KeyboardUtils.hideSoftInput(activity)
            }

            // 输出结果复制
            else -> {
                val str = activity.mBinding.tvResultContent.text.toString()
                // An empty result gets no copy and no toast, but the copy event below is still
                // reported on every non-zero-type click.
                if (str.isNotEmpty()) {
                    ClipboardUtils.copyText(str)
                    CommonUtils.showToast("复制成功")
                }
                AnalyticsReporter.reportEvent("speed_copywriting_copy_click")
            }
        }
    }
}
