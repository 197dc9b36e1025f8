/*
 * Routes clicks for many screens through one View.OnClickListener: the integer action picks a
 * branch, and target is cast to that branch's activity, fragment, popup, view or lambda. Most
 * branches follow the same order: ignore the tap unless the view is clickable and
 * ViewUtils.canShow accepts it, clear isClickable, post a runnable with a 500 ms delay, run any
 * LoginGuard checks, then call the target's own method. guards, target and action are fixed at
 * construction, so one instance always runs the same branch.
 */
package com.yt.aispeed.feature.create.img2videonew

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ClipboardUtils
import com.drasalio.android.common.widget.RadiusLinearLayout
import com.kongzue.dialogx.dialogs.CustomDialog
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RLinearLayout
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.feature.pelravik.ViewClickableRunnable as ButtonActionRunnable
import com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpHeaderStyle2View
import com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpHeaderView
import com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpSkinHeaderView
import com.yt.aispeed.feature.create.text2img.SelectModelActivity
import com.yt.aispeed.feature.example.ExampleVideoImagePagerFragment
import com.yt.aispeed.feature.generated.trial.ClickableRunnable
import com.yt.aispeed.feature.generated.trial.TrialDetailsActivity
import com.yt.aispeed.feature.generated.works.ViewClickableRunnable
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.message.SystemMessageActivity
import com.yt.aispeed.feature.mine.ClickableReenabler
import com.yt.aispeed.feature.mine.MineFragment
import com.yt.aispeed.feature.salevideo.ClickableRestoreRunnable
import com.yt.aispeed.pop.album.PhotoAlbumMultipleChoicePopup
import com.yt.aispeed.pop.album.PhotoAlbumPopup
import com.yt.aispeed.widget.VideoGenerateStateView
import com.yt.aispeed.feature.generated.trial.ClickableRunnable as ClickRunnable
import app.ui2.LoginGuard
import app.ui2.ViewUtils
import app.util.CommonUtils

// 通用点击分发器：按 action 执行对应视图的防重复点击逻辑，guards 为点击前需通过的检查。
class DispatchClickListener(
    val anchor: View,
    val guards: Array<LoginGuard>,
    val target: Any?,
    val action: Int,
) : View.OnClickListener {

    /**
     * action is fixed, so a listener is bound to one branch; a target that does not match the cast
     * for its action throws ClassCastException at click time.
     */
    override fun onClick(v: View) {
        when(action) {
            0 -> { (target as Img2VideoNewActivity).run {
                // The first tap clears isClickable and posts the runnable 500 ms later, so a
                // second tap in that window fails this check and does nothing.
                if (v.isClickable && ViewUtils.canShow(v)) {
                    v.isClickable = false
                    v.postDelayed(ButtonActionRunnable(v, 8), 500)
                    (anchor as ConstraintLayout).context

                    // 检查未通过时交由检查方处理
                    val guard = guards[0]
                    // guards[0] needs a non-empty array, since an empty one throws
                    // ArrayIndexOutOfBoundsException. A failed check hands control to the guard
                    // and skips both the analytics event and the panel.
                    if (!guard.isLoggedIn()) {
                        guard.startLogin()
                        return@run
                    }
                    AnalyticsReporter.reportEvent("speed_toVideo2_createInput_click")
                    // An existing panelDialog is shown again rather than rebuilt. Only when it is
                    // null does showPanel run, with routeParam's acsId (null if routeParam is
                    // null), displayDemoPage false and every other argument null.
                    val dialog = panelDialog
                    if (dialog != null) {
                        dialog.show()
                    } else {
                        showPanel(routeParam?.acsId, null, null, null, null, null, null, null, false)
                    }
                }  }}
            // target is cast to a nullable CustomDialog, so a null target still makes the view
            // non-clickable but dismisses nothing.
            1 -> {
                if (v.isClickable && ViewUtils.canShow(v)) {
                    v.isClickable = false
                    v.postDelayed(ButtonActionRunnable(v, 9), 500)
                    (anchor as RConstraintLayout).context

                    (target as CustomDialog?)?.dismiss()
                }  }
            2 -> {  (target as ExampleVideoImagePagerFragment).run {
                if (v.isClickable && ViewUtils.canShow(v)) {
                    v.isClickable = false
                    v.postDelayed(ButtonActionRunnable(v, 10), 500)
                    anchor.context

                    // Actions 2 and 3 both collapse the description and differ only in the number
                    // passed to ButtonActionRunnable. binding!! throws if the fragment's binding
                    // is null when the click arrives.
                    binding!!.tvContentDescription.setExpanded(false)
                }  }}
            3 -> { (target as ExampleVideoImagePagerFragment).run {
                if (v.isClickable && ViewUtils.canShow(v)) {
                    v.isClickable = false
                    v.postDelayed(ButtonActionRunnable(v, 11), 500)
                    (anchor as AppCompatTextView).context

                    binding!!.tvContentDescription.setExpanded(false)
                }  }}
            // Null text becomes an empty string, and blank text such as three spaces is dropped by
            // takeUnless, so neither case copies anything or shows the toast.
            4 -> { (target as TrialDetailsActivity).run {
                if (v.isClickable && ViewUtils.canShow(v)) {
                    v.isClickable = false
                    v.postDelayed(ClickableRunnable(v, 2), 500)
                    (anchor as RLinearLayout).context

                    (mBinding.tvContentDescription.text?.toString() ?: "") // 获取内容区域的文本
                        .takeUnless { it.isBlank() }                 // 检查文本是否非空
                        ?. let { content ->                    // 若不为空则继续
                            ClipboardUtils.copyText(content)
                            CommonUtils.showToast("\u590d\u5236\u6210\u529f") // 显示复制成功的提示
                        }
                }  }}
            // This follows the same copy flow as action 4, but reads MyWorksDetailsActivity's
            // tvContentDescription and posts ViewClickableRunnable.
            5 -> { (target as MyWorksDetailsActivity).run {
                if (v.isClickable && ViewUtils.canShow(v)) {
                    v.isClickable = false
                    v.postDelayed(ViewClickableRunnable(v, 2), 500)
                    (anchor as RLinearLayout).context

                    (mBinding.tvContentDescription.text?.toString() ?: "") // 获取内容区域的文本
                        .takeUnless { it.isBlank() }                 // 检查文本是否非空
                        ?. let { content ->                    // 若不为空则继续
                            ClipboardUtils.copyText(content)
                            CommonUtils.showToast("\u590d\u5236\u6210\u529f") // 显示复制成功的提示
                        }
                }  }}
            6 -> { (target as MyWorksDetailsActivity).run {
                if (v.isClickable && ViewUtils.canShow(v)) {
                    v.isClickable = false
                    v.postDelayed(ViewClickableRunnable(v, 3), 500)
                    (anchor as RadiusLinearLayout).context

                    // A null works, imageVideo or images ends the chain without a preview. Null or
                    // blank entries are filtered out, so ["a", "", null] previews ["a"], and a
                    // list that filters to empty is still passed to startPreview.
                    works?.imageVideo?.images
                        ?.filter { !it.isNullOrBlank() }
                        ?.let { list -> SelectModelActivity.startPreview(v.context, list) }
                }  }}
            7 -> { (target as MineFragment).run {
                if (v.isClickable && ViewUtils.canShow(v)) {
                    v.isClickable = false
                    v.postDelayed(ClickableReenabler(v), 500)
                    (anchor as FrameLayout).context

                    val guard = guards[0]
                    if (!guard.isLoggedIn()) {
                        guard.startLogin()
                        return@run
                    }
                    // Before opening the message screen, this turns off selection and edit mode if
                    // myWorkManagerLayout is selected.
                    if (binding!!.myWorkManagerLayout.isSelected) {
                        binding!!.myWorkManagerLayout.isSelected  = false
                        setEditMode(false)
                    }
                    // skipNextRefresh is set before the launch, so it is already true when the
                    // launched screen returns through activityResultLauncher.
                    skipNextRefresh = true
                    activityResultLauncher.launch(SystemMessageActivity.createIntent(requireContext()))

                }  }}
            // Actions 8 and 9 only dismiss their popup. Action 10 calls requestPermission on the
            // same PhotoAlbumPopup type instead.
            8 -> { (target as PhotoAlbumMultipleChoicePopup).run {
                if (v.isClickable && ViewUtils.canShow(v)) {
                    v.isClickable = false
                    v.postDelayed(ClickableRestoreRunnable(v, 7), 500)
                    (anchor as ImageView).context

                    dismiss()
                }  }}
            9 -> { (target as PhotoAlbumPopup).run {
                if (v.isClickable && ViewUtils.canShow(v)) {
                    v.isClickable = false
                    v.postDelayed(ClickableRestoreRunnable(v, 10), 500)
                    (anchor as ImageView).context

                    dismiss()
                }  }}
            10 -> { (target as PhotoAlbumPopup).run {
                if (v.isClickable && ViewUtils.canShow(v)) {
                    v.isClickable = false
                    v.postDelayed(ClickableRestoreRunnable(v, 11), 500)
                    anchor.context

                    requestPermission()
                }  }}
            11 -> { (target as VideoGenerateStateView).run {
                if (v.isClickable && ViewUtils.canShow(v)) {
                    v.isClickable = false
                    v.postDelayed(ClickableRestoreRunnable(v, 25), 500)
                    anchor.context

                    // If callback is null the tap only disables the view. Otherwise the callback
                    // gets this view, its mCurrentState and the VIP_GENERATE_VIDEO button type.
                    callback?.invoke( this,mCurrentState, VideoGenerateStateView.BtnType.CONFIRM_VIP_GENERATE)
                }  }}
            // The cast is to an erased function type, so at runtime it only checks for a
            // one-argument function and not its parameter type.
            12 -> { (target as (View) -> Unit).run {
                v.run {
                    if (isClickable && ViewUtils.canShow(this)) {
                        isClickable = false
                        postDelayed(ClickRunnable(v, 4), 500)
                        anchor.context

                        // Unlike actions 0 and 7, every guard is checked in order and the first
                        // failure stops the loop. An empty guards array lets the lambda run
                        // without any check.
                        for (guard in guards) {
                            if (!guard.isLoggedIn()) {
                                guard.startLogin()
                                // return@run leaves the inner v.run block, so invoke(v) is
                                // skipped.
                                return@run
                            }
                        }
                        // View has no invoke(View), so this call resolves to the outer receiver
                        // and runs the target lambda with the clicked view.
                        invoke(v)
                    }
                }
            } }
            13 -> { (target as PelraVikUserIpHeaderStyle2View).run {
                if (v.isClickable && ViewUtils.canShow(v)) {
                    v.isClickable = false
                    v.postDelayed(ClickRunnable(v, 6), 500)
                    (anchor as PelraVikUserIpHeaderStyle2View).context

                    // The header views in actions 13 to 15 all forward a CONTAINER click. Here it
                    // goes to the view's own handleClick.
                    handleClick(PelraVikUserIpHeaderStyle2View.ClickAction.CONTAINER)
                }
            } }
            14 -> { (target as PelraVikUserIpHeaderView).run {
                if (v.isClickable && ViewUtils.canShow(v)) {
                    v.isClickable = false
                    v.postDelayed(ClickRunnable(v, 12), 500)
                    (anchor as PelraVikUserIpHeaderView).context

                    // With no listener set, the tap is debounced and otherwise ignored. When a
                    // listener is set, it gets this header and its userIp.
                    listener?.onClick(this, userIp, PelraVikUserIpHeaderView.ClickAction.CONTAINER)
                }
            } }
            else -> { (target as PelraVikUserIpSkinHeaderView).run {
                // The else branch takes every action outside 0 to 14, including negative values,
                // so any such value must come with an PelraVikUserIpSkinHeaderView target.
                if (v.isClickable && ViewUtils.canShow(v)) {
                    v.isClickable = false
                    v.postDelayed(ClickRunnable(v, 16), 500)
                    (anchor as PelraVikUserIpSkinHeaderView).context

                    handleClick(PelraVikUserIpSkinHeaderView.ClickAction.CONTAINER)
                }
            } }
        }
    }
}
