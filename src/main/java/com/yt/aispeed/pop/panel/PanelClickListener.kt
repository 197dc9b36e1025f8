/*
 * Handles the panel's button clicks by type. Both branches ignore a view that is not clickable.
 * When ViewUtils.shouldHandleViewClick allows the click, they disable the view and post a
 * ClickableRestoreRunnable 500 ms later. Type 0 dismisses the dialog with a
 * CancelSubscribeConfirmAction. Every other type checks login, prompt text, model and size, hides
 * the switch panel and passes the inputs to the dialog's generateCallback.onGenerate.
 */
package com.yt.aispeed.pop.panel

import android.view.View
import com.yt.aispeed.data.entity.SizeConfig
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.salevideo.ClickableRestoreRunnable
import com.effective.android.panel.view.PanelSwitchLayout
import app.session.AccountManager
import app.ui2.LoginGuard
import app.ui2.ViewUtils
import app.util.CommonUtils

class PanelClickListener(
    private val view: View, private val guards: Array<LoginGuard>, private val dialog: Text2ImgImagePanelDialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                if (!v!!.isClickable) {
                    return
                }
                if (ViewUtils.shouldHandleViewClick(v)) {
                    // Disabling the view before the delay means a second tap within 500 ms returns
                    // at the isClickable check above.
                    v.setClickable(false)
                    v.postDelayed(
                        ClickableRestoreRunnable(v, 17),
                        500
                    )

                    dialog.dismissWith(CancelSubscribeConfirmAction(dialog, 1))
                }
            }

            else -> {
                if (!v!!.isClickable) {
                    return
                }
                if (ViewUtils.shouldHandleViewClick(v)) {
                    v.setClickable(false)
                    v.postDelayed(
                        ClickableRestoreRunnable(v, 19),
                        500
                    )

                    // Only the first guard is consulted. If it reports no login, login starts and
                    // generation stops.
                    if (!guards.get(0)!!.isLoggedIn()) {
                        guards.get(0)!!.startLogin()
                        return
                    }

                    val amount: Int? = dialog.amount
                    // A second check uses the stored token. Without a token, LoginActivity opens
                    // and nothing is generated.
                    if (!AccountManager.hasToken()) {
                        LoginActivity.startLogin()
                    } else {
                        // Whitespace is trimmed from both ends, so a prompt of only spaces counts
                        // as empty and shows the hint toast.
                        val s = dialog.mBinding.panelEditText.getText()?.trim()
                        if (s.isNullOrEmpty()) {
                            CommonUtils.showToast("请输入图片的描述文案")
                            return
                        }

                        val model = dialog.mAiModelAdapter.getSelectedBean()
                        if (model == null) {
                            CommonUtils.showToast("请选择AI模型")
                            return
                        }

                        // First size that is both selected and enabled
                        var size: SizeConfig? = null
                        // Every item is cast to SizeConfig. If none is both selected and enabled,
                        // size stays null and onGenerate gets a null size string.
                        for (item in dialog.mImgSizeAdapter.items) {
                            val config = item as SizeConfig
                            if (config.isSelected && config.isEnable) {
                                size = config
                                break
                            }
                        }

                        val ly: PanelSwitchLayout? = dialog.panelSwitchConfigurator
                        // The panel is hidden before onGenerate runs; a null configurator skips
                        // this step.
                        ly?.hidePanel()

                        dialog.generateCallback?.onGenerate(
                            s.toString(),
                            if (size == null) null else size.size,
                            amount,
                            model.id,
                            dialog.mGallaVelAdapter.getImageItems()
                        )
                    }
                }
            }
        }
    }
}
