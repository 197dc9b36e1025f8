/*
 * Routes many one-argument callbacks of ExampleDetailActivity through a single Function1 class,
 * where the constructor integer picks the behaviour and every listener is a new instance bound to
 * the same activity. Each branch casts its untyped argument to the type that branch expects and
 * then acts on the activity. The actions are showing coin or VIP popups, reacting to detail
 * events, wiring panel and generate callbacks, requesting media permission, starting video
 * generation, filling photo-album panels, or following load states. Branches 2 and 3 create more
 * instances of this class and of sibling handlers, so the branch numbers used there must stay in
 * step with the cases below.
 */
package com.yt.aispeed.feature.example

import android.graphics.Color
import com.yt.aispeed.pop.ConfirmCenterDialog
import listener.OnDialogClickListener
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.Img2VideoCreateConfig
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.pelravik.PelraVikDanceBloggerActivity
import com.yt.aispeed.feature.pelravik.PelraVikObjectFactory
import com.yt.aispeed.feature.pelravik.PelraVikSaleAnchorActivity
import com.yt.aispeed.feature.pelravik.PelraVikStoreVisitVideoActivity
import com.yt.aispeed.feature.create.img2videonew.Img2VideoNewActivity
import com.yt.aispeed.feature.create.text2img.Text2ImageActivity
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.panel.GenerateCallbackImpl
import com.yt.aispeed.pop.panel.PanelCallbackImpl
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import app.util.CommonUtils
import event.CreateFromIpEvent
import event.ErrorEvent
import event.ExampleDetailEvent
import event.SameIpTipEvent
import state.ErrorState
import state.LoadState
import state.LoadingState
import state.SuccessState
import app.databinding.ExampleDetailBinding

/** Callbacks of [ExampleDetailActivity]; [branch] selects which one this instance runs. */
class ExampleDetailCallback(
    private val activity: ExampleDetailActivity,
    private val branch: Int,
) : Function1<Any?, Unit> {
    /**
     * Dispatches on branch. The argument's runtime type must match the cast in the chosen case, or
     * a ClassCastException is thrown before anything else happens. Any branch value outside 0 to
     * 11 falls into the else case and is treated as an image-to-video load state.
     */
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                // The argument must be a Boolean. On false nothing happens, and on true the coin
                // shortage popup is shown. Branch 4 repeats this exactly.
                val shouldLogin = p1 as Boolean
                with(ExampleDetailActivity) {
                    if (shouldLogin) activity.mCoinNotEnoughPopup.show()
                }
                Unit
            }
            1 -> {
                // Handles the event kinds emitted after a create request. Any other subtype only
                // closes the loading indicators and then falls through the when.
                val event = p1 as ExampleDetailEvent
                with(ExampleDetailActivity) {
                    // Both loading indicators are closed first, so every event kind, errors
                    // included, leaves the screen unblocked.
                    activity.dismissLoading()
                    activity.loadingDialog?.dismiss()
                    when (event) {
                        is ErrorEvent -> {
                            CommonUtils.showToast(event.message)
                        }
                        is SameIpTipEvent -> {
                            // A same-IP tip opens a two-button dialog whose cancel text is manual
                            // creation and whose confirm text is automatic creation.
                            // ConfirmCenterVerticalDialog is not in the build: ConfirmCenterDialog
                            // asks the same question with the same buttons.
                            ConfirmCenterDialog(
                                context = activity,
                                titleText = activity.getString(R.string.ai_star_create_same_ip_tip),
                                titleTextSize = 18f,
                                titleTextColor = Color.parseColor("#050D1D"),
                                cancelText = activity.getString(R.string.manual_create),
                                confirmText = activity.getString(R.string.auto_create),
                            ).apply {
                                // The dialog closes on back press or outside touch and is
                                // destroyed on dismiss, so each later SameIpTipEvent builds a new
                                // dialog. The shadow and navigation bar are darkened with the same
                                // colour.
                                popupInfo = PopupInfo().apply {
                                    isDismissOnBackPressed = true
                                    isDismissOnTouchOutside = true
                                    isDestroyOnDismiss = true
                                    shadowBgColor = context.getColor(R.color.common_black70)
                                    navigationBarColor = context.getColor(R.color.common_black70)
                                }
                                // The dialog closes itself first; the left view (confirmText, automatic)
                                // runs cancelListener, ExampleDetailDismissAction 1, and the right view
                                // (cancelText, manual) runs confirmListener, action 0.
                                cancelListener = OnDialogClickListener { ExampleDetailDismissAction(this@ExampleDetailCallback.activity, 1).run() }
                                confirmListener = OnDialogClickListener { ExampleDetailDismissAction(this@ExampleDetailCallback.activity, 0).run() }
                            }.show()
                        }
                        is CreateFromIpEvent -> {
                            // The image carried by the event is passed only to the dance-blogger
                            // screen; the other two AI star screens take only the route param.
                            val actUserIpImage = event.userIpImage
                            val current = (activity.mBinding as ExampleDetailBinding).viewPager.currentItem
                            val adapter = activity.adapter
                            // A pager position of -1 or an empty adapter means no example is
                            // shown. In that case invoke returns early and no screen is opened.
                            if (current == -1 || adapter.pages.isEmpty()) return
                            // A null item at that position also ends the call without navigating.
                            val currentData = adapter.getItem(current) as ExampleItem? ?: return
                            val templateType = FeatureType.safeParse(currentData.templateType)
                            // The jump source is derived from the activity's page source and built
                            // into the route param of the example currently shown.
                            val jumpSource = ExamplePageSource.formatJumpSourceByPageSource(activity.pageSource)
                            val routeParam = currentData.buildExampleDetailFeatureRouteParam(jumpSource)
                            // The three AI star types open their own screens directly; every other
                            // parsed type goes through FeatureRouter.
                            when (templateType) {
                                FeatureType.AI_STAR_DANCE_BLOGGER -> {
                                    PelraVikDanceBloggerActivity.start(activity, routeParam, actUserIpImage)
                                }
                                FeatureType.AI_STAR_SALE_ANCHOR -> {
                                    PelraVikSaleAnchorActivity.start(activity, routeParam)
                                }
                                FeatureType.AI_STAR_STORE_VISIT_VIDEO -> {
                                    PelraVikStoreVisitVideoActivity.start(activity, routeParam)
                                }
                                else -> {
                                    FeatureRouter.route(activity, routeParam)
                                }
                            }
                        }
                    }
                }
                Unit
            }
            2 -> {
                // Fills the panel's callback slots with new listeners bound to this activity.
                // Video generation and size requests reuse branches 7 and 8 of this class, and the
                // other slots go to factory and handler classes with their own branch numbers.
                val panelCallbackImpl = p1 as PanelCallbackImpl
                with(ExampleDetailActivity) {
                    panelCallbackImpl.videoCallback = ExampleDetailCallback(activity, 7)
                    panelCallbackImpl.pickImageCallback = PelraVikObjectFactory(13)
                    panelCallbackImpl.sizeCallback = ExampleDetailCallback(activity, 8)
                    panelCallbackImpl.gallaVelCallback = ExampleDetailActionHandler(activity, 3)
                    panelCallbackImpl.confirmCallback = { ExampleDetailFactory(activity, 7)() }
                    panelCallbackImpl.closeCallback = { ExampleDetailFactory(activity, 8)() }
                    panelCallbackImpl.retryCallback = { ExampleDetailFactory(activity, 9)() }
                    panelCallbackImpl.addImageCallback = { ExampleDetailFactory(activity, 10)() }
                }
                Unit
            }
            3 -> {
                // Wires the generate popup's callbacks the same way. Its size callback uses branch
                // 5, which requests media permission just as branch 8 does.
                val generateCallbackImpl = p1 as GenerateCallbackImpl
                with(ExampleDetailActivity) {
                    generateCallbackImpl.backCallback = { ExampleDetailFactory(activity, 5)() }
                    generateCallbackImpl.cancelCallback = { ExampleDetailFactory(activity, 6)() }
                    generateCallbackImpl.gallaVelCallback = ExampleDetailActionHandler(activity, 2)
                    generateCallbackImpl.sizeCallback = ExampleDetailCallback(activity, 5)
                    generateCallbackImpl.generateCallback = ExampleGenerateHandler(activity)
                }
                Unit
            }
            4 -> {
                val shouldLogin = p1 as Boolean
                with(ExampleDetailActivity) {
                    if (shouldLogin) activity.mCoinNotEnoughPopup.show()
                }
                Unit
            }
            5 -> {
                // The argument is a request code, passed unchanged to requestMediaPermission.
                val requestCode = p1 as Int
                with(ExampleDetailActivity) {
                    activity.requestMediaPermission(requestCode)
                }
                Unit
            }
            6 -> {
                // On true the VIP product popup is shown instead of the coin popup. Branch 10
                // repeats this.
                val shouldLogin = p1 as Boolean
                with(ExampleDetailActivity) {
                    if (shouldLogin) activity.mVipProductPopup.show()
                }
                Unit
            }
            7 -> {
                // Starts generation on the activity's Img2VideoNewViewModel with isFromPop set to
                // false.
                val config = p1 as Img2VideoCreateConfig
                with(ExampleDetailActivity) {
                    activity.img2VideoViewModel.startCreate(config, isFromPop = false)
                }
                Unit
            }
            8 -> {
                val requestCode = p1 as Int
                with(ExampleDetailActivity) {
                    activity.requestMediaPermission(requestCode)
                }
                Unit
            }
            9 -> {
                // The picked image uris go to the panel that matches the activity's feature type.
                // Any other type ignores the list.
                val imgList = p1 as List<*>
                with(ExampleDetailActivity) {
                    when (activity.featureType) {
                        FeatureType.TEXT2IMG -> {
                            activity.textToImagePanel?.setPhotoAlbum(imgList)
                            // When the panel is null this test is true, but the null-safe show()
                            // then does nothing. A panel that is already showing only refreshes
                            // its album. For example, the first delivery to a hidden panel shows
                            // it, and a second delivery while it is visible calls
                            // refreshPhotoAlbum.
                            if (activity.textToImagePanel?.isShow != true) {
                                activity.textToImagePanel?.show()
                            } else {
                                activity.textToImagePanel?.refreshPhotoAlbum()
                            }
                        }
                        FeatureType.IMG2VIDEO -> {
                            activity.img2VideoPanel?.setPhotoAlbumList(imgList)
                            if (activity.img2VideoPanel?.isShow != true) {
                                activity.img2VideoPanel?.show()
                            } else {
                                activity.img2VideoPanel?.refreshPhotoAlbum()
                            }
                        }
                        else -> {}
                    }
                }
                Unit
            }
            10 -> {
                val shouldLogin = p1 as Boolean
                with(ExampleDetailActivity) {
                    if (shouldLogin) activity.mVipProductPopup.show()
                }
                Unit
            }
            11 -> {
                // Follows text-to-image load states. The three checks are separate ifs, so a state
                // that matches none of them is ignored.
                val loadState = p1 as LoadState
                with(ExampleDetailActivity) {
                    if (loadState is LoadingState) {
                        activity.showLoading(loadState.loadingText)
                    }

                    // On success the loading indicator is closed and the panel is told generation
                    // succeeded before the next screen opens.
                    if (loadState is SuccessState) {
                        activity.dismissLoading()
                        activity.textToImagePanel?.resetPanel()
                        // The route param's typeCode is the TEXT2IMG type id. Its acsId keeps
                        // whatever the constructor set unless a current example is found.
                        val routeParam = FeatureRouteParam(
                            featureTypeId = FeatureType.TEXT2IMG.typeId,
                        )
                        val current = (activity.mBinding as ExampleDetailBinding).viewPager.currentItem
                        val adapter = activity.adapter
                        // Unlike branch 1, a missing example does not stop navigation. With the
                        // pager at 2 and that item's acsId 15, acsId becomes 15. An empty list
                        // leaves acsId untouched, and a null item gives 0.
                        if (current != -1 && adapter.pages.isNotEmpty()) {
                            val currentData = adapter.getItem(current) as ExampleItem?
                            routeParam.acsId = currentData?.acsId ?: 0
                        }
                        // The text-to-image screen always opens on success, with or without an
                        // example id.
                        Text2ImageActivity.startTextToImage(activity, routeParam)
                    }

                    if (loadState is ErrorState) {
                        activity.dismissLoading()
                    }
                }
                Unit
            }
            else -> {
                // Follows image-to-video load states in the same sequence. Loading shows the
                // state's text. Success notifies img2VideoPanel and starts Img2VideoNewActivity,
                // and error only closes the loading indicator.
                val loadState = p1 as LoadState
                with(ExampleDetailActivity) {
                    if (loadState is LoadingState) {
                        activity.showLoading(loadState.loadingText)
                    }

                    if (loadState is SuccessState) {
                        activity.dismissLoading()
                        activity.img2VideoPanel?.resetInput()
                        val routeParam = FeatureRouteParam(
                            featureTypeId = FeatureType.IMG2VIDEO.typeId,
                        )
                        // Uses the same guard as the text-to-image case: position -1 or an empty
                        // list keeps the constructor's acsId, and a null item gives 0.
                        val current = (activity.mBinding as ExampleDetailBinding).viewPager.currentItem
                        val adapter = activity.adapter
                        if (current != -1 && adapter.pages.isNotEmpty()) {
                            val currentData = adapter.getItem(current) as ExampleItem?
                            routeParam.acsId = currentData?.acsId ?: 0
                        }
                        Img2VideoNewActivity.startImg2VideoNew(activity, routeParam)
                    }

                    if (loadState is ErrorState) {
                        activity.dismissLoading()
                    }
                }
                Unit
            }
        }
    }
}
