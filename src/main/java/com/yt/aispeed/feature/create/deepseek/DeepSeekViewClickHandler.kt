/*
 * Routes one callback of DeepSeekAiActivity to the action chosen by kind, so a single class serves
 * as the back, clear-history, send/stop, clear-result and request-state handler. The state read
 * and changed here belongs to the activity: its streamJob, its idle flag, its binding views and
 * its adapter. The send branch always reports an analytics event after it acts. The clear-result
 * and request-state branches return early and expect p0 to be a Boolean or a RequestStateEnum; any
 * other argument type makes the cast throw.
 */
package com.yt.aispeed.feature.create.deepseek

import android.text.Editable
import com.drasalio.android.base.entity.RequestStateEnum
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.pop.ConfirmBottomDialog
import toast.ToastUtils
/**
 * Click and observer callbacks of [DeepSeekAiActivity]; [kind] selects which one runs:
 * 0 back, 1 clear-history dialog, 2 send/stop, 3 clear result, otherwise request state.
 */
class DeepSeekViewClickHandler(
    private val activity: DeepSeekAiActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?): Unit {
        val b = activity
        when (kind) {
            0 -> {
                // The running stream is cancelled first so it does not keep going once the
                // activity finishes.
                b.streamJob?.cancel(null)
                b.finish()
            }

            1 -> {
                val with =
                    ConfirmBottomDialog(b, -132, "确认要清除聊天记录吗？")
                with.popupInfo = PopupInfo().apply {
                    isDestroyOnDismiss = true
                    isDismissOnBackPressed = false
                    isDismissOnTouchOutside = false
                }
                // Callback kind 0 dismisses this dialog and then clears the activity's chat.
                with.onCancelCallback = DeepSeekDialogCallback(with, b, 0)
                with.show()
            }

            2 -> {
                // When the send image is at level 2 or the activity is not idle, a tap cancels the
                // stream and refreshes the button instead of sending; level 0 only shows a toast.
                if ((b.mBinding.ivSeed.getDrawable()?.level == 2) || b.idle.not()) {
                    b.streamJob?.cancel(null)
                    b.updateSendButton()
                } else {
                    if (b.mBinding.ivSeed.getDrawable()?.level == 0) {
                        ToastUtils.show("请输入问题")
                    } else {
                        val text: Editable? = b.mBinding.etSearch.getText()
                        // Null or blank text shows the same toast; otherwise the trimmed text is
                        // sent as the question.
                        if (!(text?.trim()?.length == 0 || text == null)) {
                            val question =
                                b.mBinding.etSearch.getText()?.trim()?.toString() ?: ""
                            if (question.trim().toString().length == 0) {
                                ToastUtils.show("请输入问题")
                            } else {
                                b.deepSeekStartStream(question)
                            }
                        } else {
                            ToastUtils.show("请输入问题")
                        }
                    }
                }
                val t =
                    if (b.mBinding.tvDeepThinkSearch.isSelected()) "2" else ""
                val t2 =
                    if (b.mBinding.tvDeepWebSearch.isSelected()) "3" else ""
                // The type comes from the two toggles: both selected gives "2,3", only deep think
                // gives "2,", only web search gives ",3", and neither gives "1".
                val p = if (t == "" && t2 == "") "1" else t + "," + t2
                AnalyticsReporter.reportEvent(
                    "speed_deepseek_send_click", ExtraParams(type = p)
                )
            }

            3 -> {
                if ((p0 as Boolean)) {
                    ToastUtils.show("清空成功")
                    b.mDeepSeekAdapter.submitList(null, null)
                } else {
                    ToastUtils.show("清空失败")
                }
                return Unit
            }

            else -> {
                if ((p0 as RequestStateEnum) == RequestStateEnum.LOADING) {
                    b.showLoading(null)
                } else {
                    b.dismissLoading()
                }
                return Unit
            }
        }
        return Unit
    }
}
