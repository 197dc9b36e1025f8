/*
 * Handles button presses from VideoGenerateStateView by the ordinals of BtnType and State, so
 * reordering either enum changes which branch runs. Most paths finish the details activity with a
 * null result. Retry is attempted only for a work that is still creating on an activity opened
 * from the generated page.
 */
package com.yt.aispeed.feature.generated.works

import com.yt.aispeed.feature.main.MainActivity
import com.yt.aispeed.widget.VideoGenerateStateView
import app.databinding.MyWorksDetailsBinding
import kotlin.NoWhenBranchMatchedException
import app.util.CommonUtils

class MyWorksStateViewCallback(
    private val activity: MyWorksDetailsActivity,
) : (Any, Any, Any) -> Unit {

    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any,
    ) {
        val view = p1 as VideoGenerateStateView
        val state = p2 as VideoGenerateStateView.State
        val btnType = p3 as VideoGenerateStateView.BtnType
        val host = activity
        // Branches follow the declaration order of BtnType and State
        when (btnType.ordinal) {
            0 -> {
                // Button 0 closes the page with no result data.
                host.finishWithResult(null)
            }
            1 -> {
                val binding = host.mBinding as MyWorksDetailsBinding
                // The button is disabled while MainActivity is started with 3 and is re-enabled as
                // soon as that call returns.
                binding.generatingState.viewBinding.btnImmediately.isEnabled = false
                MainActivity.startMainActivity(view.getContext(), 3)
                binding.generatingState.viewBinding.btnImmediately.isEnabled = true
            }
            2 -> {
                when (state.ordinal) {
                    5 -> {
                        host.finishWithResult(null)
                    }
                    6 -> {
                        // State 6 retries only when the held work is creating; with no work or a
                        // finished one the page closes after a toast.
                        if (host.works?.isCreating() != true) {
                            CommonUtils.showToast("出现先小问题,无法重试")
                            host.finishWithResult(null)
                        } else {
                            // Works is non-null here because isCreating was true.
                            val works = host.works!!

                            if (host.fromGeneratedPage) {
                                host.handleCreatingWorks(works)
                            } else {
                                CommonUtils.showToast("出现先小问题,无法重试")
                                host.finishWithResult(null)
                            }
                        }
                    }
                    else -> host.finishWithResult(null)
                }
            }
            // Button 3 does nothing, and ordinals beyond 3 throw.
            3 -> {}
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
