/*
 * Maps the action code fixed at construction to one screen behaviour, so one class can serve
 * several buttons. Code 0 starts account observation in the activity's lifecycle coroutine scope.
 * Code 1 clears the chosen image and shows the picker layout again. Codes 2 and 3 both open the
 * personal info dialog and differ only in the analytics event. Code 4 opens coin recharge, and any
 * other value finishes the activity. The invoke argument is ignored, and Unit is always returned.
 */
package com.yt.aispeed.feature.create.img2video

import androidx.lifecycle.coroutineScope
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.feature.coin.CoinRechargeActivity
import kotlinx.coroutines.launch
import app.ui2.hide
import app.ui2.show
class ImgToVideoClickListener(private val activity: ImgToVideoActivity, private val action: Int) :
    Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (action) {
            0 -> {
                activity.lifecycle.coroutineScope.launch {
                    activity.initObserve()
                }
            }

            1 -> {
                activity.apply {
                    val selectImgsLayout = mBinding.selectImgsLayout
                    selectImgsLayout.show()
                    val imgLayout = mBinding.imgLayout
                    imgLayout.hide()
                    // An empty path, with the layout swap, undoes what the album listener set up
                    // when an image was picked.
                    imagePath = ""
                    AnalyticsReporter.reportEvent(
                        "speed_toVideo_uploadClose_click",
                        ExtraParams(
                            eventDesc = " 删除"
                        )
                    )
                }
            }

            2 -> {
                activity.apply {
                    showPersonalInfoDialog()
                    // Replace reports the same event name as delete, told apart only by eventDesc.
                    AnalyticsReporter.reportEvent(
                        "speed_toVideo_uploadClose_click",
                        ExtraParams(
                            eventDesc = "替换"
                        )
                    )
                }
            }

            3 -> {
                activity.apply {
                    showPersonalInfoDialog()
                    AnalyticsReporter.reportEvent("speed_toVideo_upload_click")
                }
            }

            4 -> {
                CoinRechargeActivity.startCoinRecharge(activity)
            }

            else -> {
                // Any code outside 0 to 4, negatives included, ends the screen.
                activity.finish()
            }
        }
        return Unit
    }
}
