/*
 * Acts as many one-argument callbacks in one class: the caseIndex fixed at construction picks a
 * branch, and each branch casts the argument to the type that case expects before acting on the
 * host activity. Cases 0 to 9 react to observed values such as loading flags, request states, load
 * states, a work or a delete result, by toggling the loading indicator, showing popups or
 * finishing with a result Intent. Cases 10 and 11 fill panel listeners with new instances of this
 * class and its sibling callback classes, which route back here, and the remaining cases forward
 * to activity methods. An argument that does not match its case fails at the cast.
 */
package com.yt.aispeed.feature.generated.works

import android.content.Intent
import android.os.Parcelable
import com.drasalio.android.base.entity.RequestStateEnum
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.Img2VideoCreateConfig
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.pelravik.PelraVikCallbacks
import com.yt.aispeed.feature.create.img2videonew.Img2VideoNewActivity
import com.yt.aispeed.pop.panel.GenerateCallbackImpl as Text2ImagePanelListener
import com.yt.aispeed.pop.panel.PanelCallbackImpl as Img2VideoPanelListener
import com.yt.aispeed.router.FeatureType
import state.ErrorState
import state.LoadState
import state.LoadingState
import state.SuccessState
import app.util.CommonUtils
import java.io.File

class MyWorksDetailsCallbacks(
    private val activity: MyWorksDetailsActivity,
    private val caseIndex: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val host = activity
        // Any index outside 0 to 15 falls into the else branch, which expects a list of image
        // paths.
        when (caseIndex) {
            0 -> {
                val it = p1 as Boolean
                if (it) host.showLoading(null) else host.dismissLoading()
            }
            1 -> {
                val it = p1 as RequestStateEnum
                // Every state other than LOADING dismisses, so success and failure both hide the
                // indicator.
                if (it == RequestStateEnum.LOADING) host.showLoading(null) else host.dismissLoading()
            }
            2 -> {
                val it = p1 as Boolean
                if (it) host.unlockPopup.value.show()
            }
            3 -> {
                val it = p1 as LoadState
                // The three checks are independent ifs; a LoadState that is none of these types
                // changes nothing.
                if (it is LoadingState) host.showLoading(it.loadingText)
                if (it is SuccessState) {
                    val data = it.data
                    host.dismissLoading()
                    host.text2ImgPanelDialog?.resetPanel()
                    // The result tells the caller that text-to-image generation happened; newWork
                    // is added only for non-null data, and that data must be Parcelable or the
                    // cast throws.
                    val intent = Intent()
                    intent.putExtra("generatedTextToImage", true)
                    if (data != null) {
                        intent.putExtra("newWork", data as Parcelable)
                    }
                    host.finishWithResult(intent)
                }
                if (it is ErrorState) host.dismissLoading()
            }
            4 -> {
                val it = p1 as LoadState
                if (it is LoadingState) {
                    host.showLoading(it.loadingText)
                }
                if (it is SuccessState) {
                    val data = it.data
                    host.dismissLoading()
                    host.img2VideoPanelDialog?.resetPanel()
                    // When opened from the text-to-image page, the activity does not finish: it
                    // marks a pending new work, keeps it, and opens the image-to-video page; a
                    // null work falls back to the IMG2VIDEO type id and acs id 0.
                    if (host.fromText2imgPage) {
                        host.newWorkPending = true
                        val works = data as MyWorks?
                        host.newWork = works
                        val router = FeatureRouteParam(
                            works?.templateType ?: FeatureType.IMG2VIDEO.typeId,
                            works?.acsId ?: 0,
                        )
                        Img2VideoNewActivity.startImg2VideoNew(host, router)
                    } else {
                        val intent = Intent()
                        intent.putExtra("generatedImageToVideo", true)
                        if (data != null) {
                            intent.putExtra("newWork", data as Parcelable)
                        }
                        host.finishWithResult(intent)
                    }
                }
                if (it is ErrorState) {
                    host.dismissLoading()
                }
            }
            // Cases 5 and 6 behave the same: true shows the VIP popup, false does nothing.
            5 -> {
                val it = p1 as Boolean
                if (it) host.mVipProductPopup.value.show()
            }
            6 -> {
                val it = p1 as Boolean
                if (it) host.mVipProductPopup.value.show()
            }
            7 -> {
                val works_nullable = p1 as MyWorks?
                if (works_nullable != null) host.works = works_nullable

                // Rendering gets the raw value even when it is null, while host.works keeps the
                // previous work in that case.
                host.renderCreationStatus(works_nullable)
            }
            8 -> {
                val it = p1 as Boolean
                if (it) {
                    CommonUtils.showToast("删除成功")
                    val intent = Intent().apply {
                        putExtra("deleteWork", true)
                        // The id is -1 when no work is held, so the caller gets the delete flag
                        // with no matching id.
                        putExtra("id", host.works?.id ?: -1)
                    }
                    host.finishWithResult(intent)
                } else {
                    // On failure only a toast is shown and the activity stays open.
                    CommonUtils.showToast("删除失败")
                }
            }
            9 -> {
                val it = p1 as Boolean
                if (it) {
                    host.unlockPopup.value.show()
                }
            }
            10 -> {
                // Case 13 receives the video callback and case 14 the reference-image count (the
                // panel's size callback, as in case 11), so panel actions come back into this class;
                // a tapped reference image goes to MyWorksDialogCallbacks 3, the text-to-image
                // panel's case 2. The zero-argument hooks are DetailsDeferredAction's kinds.
                val receiver = p1 as Img2VideoPanelListener
                // Captures activity
                receiver.videoCallback = MyWorksDetailsCallbacks(host, 13)
                receiver.pickImageCallback = PelraVikCallbacks(16)
                receiver.sizeCallback = MyWorksDetailsCallbacks(host, 14)
                receiver.gallaVelCallback = MyWorksDialogCallbacks(host, 3)
                receiver.confirmCallback = { DetailsDeferredAction(host, 9).invoke() }
                receiver.closeCallback = { DetailsDeferredAction(host, 10).invoke() }
                receiver.retryCallback = { DetailsDeferredAction(host, 11).invoke() }
                receiver.addImageCallback = { DetailsDeferredAction(host, 12).invoke() }
            }
            11 -> {
                // Generation goes through MyWorksText2ImgCallback, which checks paywall states
                // before anything is generated; the size callback routes to case 12.
                val receiver = p1 as Text2ImagePanelListener
                // Captures activity
                receiver.backCallback = { DetailsDeferredAction(host, 7).invoke() }
                receiver.cancelCallback = { DetailsDeferredAction(host, 8).invoke() }
                receiver.gallaVelCallback = MyWorksDialogCallbacks(host, 2)
                receiver.sizeCallback = MyWorksDetailsCallbacks(host, 12)
                receiver.generateCallback = MyWorksText2ImgCallback(host)
            }
            12 -> {
                val index = p1 as Int
                // Captures activity
                host.requestImagePermission(index)
            }
            13 -> {
                val config = p1 as Img2VideoCreateConfig
                // Captures activity
                host.img2VideoViewModel.startCreate(config, false)
            }
            14 -> {
                val index = p1 as Int
                // Captures activity
                host.requestImagePermission(index)
            }
            15 -> {
                val file = p1 as File
                // Captures activity
                CommonUtils.showToast(host.getString(R.string.save_success) + file.absolutePath)
            }
            else -> {
                val imagePaths = p1 as List<String?>
                // Album paths go only to the panel matching panelFeatureType; any other type
                // ignores them.
                if (host.panelFeatureType == FeatureType.TEXT2IMG) {
                    host.text2ImgPanelDialog?.setPhotoAlbum(imagePaths)

                    // A panel whose isShow is not true, or a null panel, takes the show path,
                    // which does nothing for null; an open panel only refreshes its album.
                    if (host.text2ImgPanelDialog?.isShow != true) {
                        host.text2ImgPanelDialog?.show()
                    } else {
                        host.text2ImgPanelDialog?.refreshPhotoAlbum()
                    }
                } else if (host.panelFeatureType == FeatureType.IMG2VIDEO) {
                    host.img2VideoPanelDialog?.setPhotoAlbumList(imagePaths)

                    if (host.img2VideoPanelDialog?.isShow != true) {
                        host.img2VideoPanelDialog?.show()
                    } else {
                        host.img2VideoPanelDialog?.refreshPhotoAlbum()
                    }
                }
            }
        }
    }
}
