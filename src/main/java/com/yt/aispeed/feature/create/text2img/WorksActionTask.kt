/*
 * Runs one action on the adapter item at a given position, with mode choosing which one: generate
 * a video or an image again from a saved work, reopen the image panel filled in from a work,
 * preview an example, or open the image-to-video panel. The generating modes first ask
 * AccountManager.pickPaywall for a state, and only the ExampleRequiredState branch generates; the
 * other states start phone binding or show the coin or VIP popup. The preview and panel dialogs
 * are stored on the activity and reused, so later taps update the existing dialog instead of
 * building a new one.
 */
package com.yt.aispeed.feature.create.text2img

import androidx.lifecycle.viewModelScope
import com.chad.library.adapter4.BaseQuickAdapter
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.yt.aispeed.EmptyPopupCallback
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.pop.Text2ImgExamplePreviewDialog
import com.yt.aispeed.pop.panel.Img2VideoCreateSource
import com.yt.aispeed.pop.panel.Img2VideoPanelDialog
import com.yt.aispeed.router.FeatureType
import app.session.AccountManager
import app.session.BindingRequiredState
import app.session.CoinNotEnoughResult
import app.session.ExampleRequiredState
import app.session.VipRequiredState
import kotlinx.coroutines.launch

/**
 * Mode 3 expects an ExampleItem at position and every other mode casts to MyWorks, so an item of
 * the wrong type throws ClassCastException, while a null item makes the call do nothing.
 */
internal class WorksActionTask(
    private val list: BaseQuickAdapter<*, *>,
    private val position: Int,
    private val activity: Text2ImageActivity,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // The cost checked against the IMG2VIDEO paywall is the work's consumeGold, or 0 when
            // it is null.
            0 -> {
                (list.getItem(position) as MyWorks?)?.let { w ->
                    when (AccountManager.pickPaywall(FeatureType.IMG2VIDEO, w.consumeGold ?: 0)) {
                        ExampleRequiredState -> {
                            val model = activity.getText2ImgViewModel()
                            // A work without imageVideo data has nothing to rebuild from, so this
                            // branch does nothing even though the paywall check passed.
                            w.imageVideo?.let { imageVideo ->
                                model.viewModelScope.launch { model.generateVideoFromWork(imageVideo, w) }
                            }
                        }

                        BindingRequiredState -> {
                            LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
                        }

                        CoinNotEnoughResult -> {
                            activity.getCoinNotEnoughPopup().show()
                        }

                        VipRequiredState -> {
                            activity.getVipProductPopup().show()
                        }
                    }
                }
            }

            // The cost is computed from the prompt length with 4 for TEXT2IMG, and a null prompt
            // counts as length 0.
            1 -> {
                (list.getItem(position) as MyWorks?)?.let { w ->
                    var goldCost = AccountManager.getGoldCost(
                        FeatureType.TEXT2IMG,
                        w.text?.length ?: 0,
                    )
                    // A cost already recorded on the work takes precedence over the computed one
                    if ((w.consumeGold ?: 0) > 0) {
                        goldCost = w.consumeGold ?: 0
                    }
                    // For example, a work with consumeGold 12 checks 12 against the paywall, while
                    // consumeGold null or 0 keeps the cost computed from the text length.
                    when (AccountManager.pickPaywall(FeatureType.TEXT2IMG, goldCost)) {
                        ExampleRequiredState -> {
                            // Settings come from the first promptToImage entry with a non-blank
                            // aiModelName; when there is none, image is null, so size, style,
                            // refImage and aiModelConfigId are sent as null and referImgs as an
                            // empty list.
                            val image = w.promptToImage?.firstOrNull { !it.aiModelName.isNullOrBlank() }
                            // acs prefers the work's own acsId and falls back to the activity's
                            // route parameter.
                            activity.getText2ImgViewModel().generateText2Img(
                                text = w.text.orEmpty(),
                                referImgs = image?.refImageMulti.orEmpty()
                                    .map { url ->
                                        Txt2ImageGallaVelConfig(false, url = url)
                                    }.toMutableList(),
                                size = image?.size,
                                style = image?.style ?: 0,
                                acs = w.acsId ?: activity.routeParam?.acsId,
                                refImage = image?.refImage,
                                refType = image?.refType,
                                aiModelConfigId = image?.aiModelConfigId
                            )
                        }

                        BindingRequiredState -> {
                            LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
                        }

                        CoinNotEnoughResult -> {
                            activity.getCoinNotEnoughPopup().show()
                        }

                        VipRequiredState -> {
                            activity.getVipProductPopup().show()
                        }
                    }
                }
            }

            // No paywall check here; the panel is filled from the first promptToImage entry
            // whatever its model name, acs and aiModel fall back to 0, and canClear is true only
            // when that entry has at least one reference image.
            2 -> {
                (list.getItem(position) as MyWorks?)?.let { w ->
                    activity.showImagePanel(
                        acsId = w.acsId ?: activity.routeParam?.acsId ?: 0,
                        list = w.promptToImage?.firstOrNull()?.refImageMulti.orEmpty(),
                        modelConfigId = w.promptToImage?.firstOrNull()?.aiModelConfigId ?: 0,
                        text = w.text.orEmpty(),
                        hasImages = w.promptToImage?.firstOrNull()?.refImageMulti?.isNotEmpty() == true,
                    )
                }
            }

            3 -> {
                (list.getItem(position) as ExampleItem?)?.let { w ->
                    val exampleItem = w
                    // The first tap builds the dialog with the item (image mode), lets back press or an
                    // outside touch close it, attaches ExamplePreviewDismissTask and stores it on
                    // the activity so later taps reuse it.
                    if (activity.examplePreviewDialog == null) {
                        Text2ImgExamplePreviewDialog(
                            activity,
                            exampleItem,
                        ).also { dialog ->
                            dialog.popupInfo = PopupInfo().apply {
                                isDismissOnBackPressed = true
                                navigationBarColor = dialog.context.getColor(com.yt.aispeed.R.color.windowBackground)
                                isDismissOnTouchOutside = true
                            }
                            dialog.dismissListener = ExamplePreviewDismissTask(activity)
                            activity.examplePreviewDialog = dialog
                        }.show()
                    } else {
                        // Reuse path: a different item is swapped into the stored dialog, while
                        // tapping the same item again only shows it again.
                        activity.examplePreviewDialog?.let { current ->
                            if (current.exampleItem != exampleItem) {
                                current.exampleItem = exampleItem
                                // Rebind now if the content is ready, otherwise defer until it is
                                if (current.binding != null) {
                                    current.bindExample()
                                } else {
                                    current.pendingRefresh = true
                                }
                            }
                            current.show()
                        }
                    }
                }
            }

            else -> {
                (list.getItem(position) as MyWorks?)?.let { w ->
                    activity.featureType = FeatureType.IMG2VIDEO
                    // featureType is set to IMG2VIDEO before the panel appears. The first use
                    // builds the panel from the work's imageVideo fields and stores it; later uses
                    // pass the same values to updateData with canClear false and set
                    // relationWordsId on their own.
                    val current = activity.img2VideoPanelDialog
                    if (current == null) {
                        activity.img2VideoPanelDialog =
                            Img2VideoPanelDialog(
                                activity,
                                acsId = w.acsId ?: 0,
                                aiModelConfigId = w.imageVideo?.aiModelConfigId ?: 0,
                                aspect = w.imageVideo?.videoSize,
                                duration = w.imageVideo?.duration,
                                quality = w.imageVideo?.clarity,
                                soundSwitch = w.imageVideo?.isSupportOutputSound,
                                prompt = w.imageVideo?.text.orEmpty(),
                                prerenderResult = w.imageVideo?.images.orEmpty(),
                                false,
                                null,
                                relationWordsId = w.relationWordsId,
                                createSource = Img2VideoCreateSource.TEXT2IMG_VIDEO_FUNCTION
                            ).apply {
                                // The panel opens with no animation, does not move up for the
                                // keyboard or focus its text field, and closes on back press or an
                                // outside touch.
                                popupInfo = PopupInfo().apply {
                                    shadowBgColor = context.getColor(com.yt.aispeed.R.color.common_black70)
                                    navigationBarColor = context.getColor(com.yt.aispeed.R.color.common_black50)
                                    popupAnimation = PopupAnimation.NoAnimation
                                    isDismissOnBackPressed = true
                                    isMoveUpToKeyboard = false
                                    autoFocusEditText = false
                                    isDismissOnTouchOutside = true
                                    xPopupCallback = EmptyPopupCallback()
                                }
                                img2VideoPanelListener =
                                    Text2ImageCallback(this@WorksActionTask.activity, 10)
                            }
                    } else {
                        current.updateData(
                            acsId = w.acsId ?: 0,
                            aiModelConfigId = w.imageVideo?.aiModelConfigId ?: 0,
                            aspect = w.imageVideo?.videoSize,
                            duration = w.imageVideo?.duration,
                            quality = w.imageVideo?.clarity,
                            soundSwitch = w.imageVideo?.isSupportOutputSound,
                            prompt = w.imageVideo?.text.orEmpty(),
                            prerenderResult = w.imageVideo?.images.orEmpty(),
                            displayDemoPage = false,
                        )
                        activity.img2VideoPanelDialog?.relationWordsId = w.relationWordsId
                    }
                    // Shows whichever panel the branch left on the activity, whether newly built
                    // or updated.
                    activity.img2VideoPanelDialog?.show()
                }
            }
        }
    }
}
