/*
 * Handles two kinds of events for the image-to-video screen in one class, with the constructor
 * mode picking the branch: activity results and child clicks in the template list. A
 * MODE_WORKS_DETAILS result edits the activity's works LiveData directly or reloads it. Any other
 * mode treats the result as an image picked for the panel dialog, then shows or refreshes that
 * dialog. A click opens either a preview popup for an example or the works detail screen through
 * activity.imageResultLauncher. Each instance reads and writes state held on the activity, such as
 * autoScroll, panelDialog and viewModel.
 */
package com.yt.aispeed.feature.create.img2videonew

import com.chad.library.adapter4.BaseQuickAdapter
import android.app.Activity.RESULT_OK
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui2.LoginGuardImpl
import app.ui2.ViewUtils
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.pop.Text2ImgExamplePreviewDialog
import com.yt.aispeed.router.FeatureType

/**
 * 分层回调处理器
 * 根据 mode 区分不同的 callback 类型
 */
internal class Img2VideoNewCallback(
    private val activity: Img2VideoNewActivity,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            MODE_WORKS_DETAILS -> {
                if (result.resultCode == RESULT_OK) {
                    val data = result.data ?: return
                    // deleteWork is checked first, so an intent with both deleteWork and
                    // generatedImageToVideo set is handled only as a delete.
                    if (data.getBooleanExtra("deleteWork", false)) {
                        val workId = data.getIntExtra("id", -1)
                        if (workId != -1) {
                            val worksLiveData = activity.getViewModel.myWorksLiveData
                            // Works on a copy and assigns it back, so observers receive a new list
                            // instance; a null current value starts from an empty list.
                            val currentList = worksLiveData.value?.toMutableList() ?: mutableListOf()
                            // LiveData is written only when something was removed: with ids [3, 5,
                            // 7] and workId 5 the list becomes [3, 7], while workId 9 leaves it
                            // unchanged and emits nothing.
                            if (currentList.removeAll { it.id == workId }) {
                                worksLiveData.value = currentList
                            }
                        }
                    } else if (data.getBooleanExtra("generatedImageToVideo", false)) {
                        // Android 13 (API 33) added the typed getParcelableExtra overload; older
                        // versions only have the untyped form.
                        val newWork = if (Build.VERSION.SDK_INT >= 33) {
                            data.getParcelableExtra("newWork", MyWorks::class.java)
                        } else {
                            data.getParcelableExtra<MyWorks>("newWork")
                        }
                        // Set before either branch, so the next non-empty list handled by
                        // Img2VideoNewObserver in MODE_HISTORY_WORKS scrolls to the latest item
                        // and clears the flag.
                        activity.autoScroll = true
                        if (newWork != null) {
                            val viewModel = activity.getViewModel
                            val currentList = viewModel.myWorksLiveData.value?.toMutableList() ?: mutableListOf()
                            // The new work goes to the front: [A, B] becomes [N, A, B]. The list
                            // is both emitted and passed to updateWorks.
                            currentList.add(0, newWork)
                            viewModel.myWorksLiveData.value = currentList
                            viewModel.pollCreatingWorks(currentList)
                        } else {
                            val viewModel = activity.getViewModel
                            // Without a work in the extras, page 1 of the current feature type is
                            // reloaded instead.
                            viewModel.loadFeatureWorks(viewModel.featureType, 1, true)
                        }
                    }
                }
            }

            else -> {
                // Any other mode treats the result as an image choice for the panel. index
                // defaults to -1 and model to "1" when their extras are missing. A null or blank
                // path skips the update.
                val data = result.data
                if (result.resultCode == RESULT_OK && data != null) {
                    val path = data.getStringExtra("path")
                    val index = data.getIntExtra("index", -1)
                    if (!path.isNullOrEmpty() && path.isNotBlank()) {
                        val model = data.getStringExtra("model") ?: "1"
                        activity.panelDialog?.updateImage(index, path, model)
                    }
                }
                // Runs even when the result is not RESULT_OK, so the panel comes back either way.
                // If panelDialog is null, null == false is false and the safe-call refresh does
                // nothing.
                if (activity.panelDialog?.isShow == false) {
                    activity.panelDialog?.show()
                } else {
                    activity.panelDialog?.refresh()
                }
            }
        }
    }

    /** An example tap (MODE_EXAMPLE) or a work tap (any other mode) at position of adapter. */
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mode) {
            MODE_EXAMPLE -> {
                val guard = LoginGuardImpl
                // For examples, the login check runs before the click gate. A failed check calls
                // only onCheckFailed.
                if (!guard.isLoggedIn()) {
                    guard.startLogin()
                } else if (ViewUtils.shouldHandleClick()) {
                    val item = adapter.getItem(position) as ExampleItem?
                    if (item != null) {
                        // The popup is destroyed on dismiss, and its dismissListener applies the
                        // example only after the popup closes.
                        Text2ImgExamplePreviewDialog(activity, item, true).apply {
                            popupInfo = PopupInfo().apply {
                                isDismissOnBackPressed = true
                                isDismissOnTouchOutside = true
                                isDestroyOnDismiss = true
                                navigationBarColor = context.getColor(R.color.windowBackground)
                            }
                            dismissListener = ExamplePreviewCallback(this@Img2VideoNewCallback.activity)
                        }.show()
                        // Reported only after the preview is shown, with the item name or an empty
                        // string as the extra.
                        AnalyticsReporter.reportEvent(
                            "speed_toVideo2_example_click",
                            ExtraParams(extra = item.name ?: "")
                        )
                    }
                }
            }

            else -> {
                // Here the item is looked up before the login check, so a null item at position
                // does nothing, not even the login prompt.
                val item = adapter.getItem(position) as MyWorks?
                if (item != null) {
                    val guard = LoginGuardImpl
                    if (!guard.isLoggedIn()) {
                        guard.startLogin()
                    } else if (ViewUtils.shouldHandleClick()
                        && FeatureType.safeParse(item.templateType) != FeatureType.TEXT2IMG
                        && item.isCreateSuccess()
                    ) {
                        // Details open only for successfully created works whose templateType does
                        // not parse to TEXT2IMG. The detail screen's result comes back through
                        // imageResultLauncher.
                        AnalyticsReporter.reportEvent("speed_toVideo2_showDetail_click")
                        MyWorksDetailsActivity.startWorksDetail(
                            view.context,
                            item,
                            true,
                            false,
                            activity.imageResultLauncher
                        )
                    }
                }
            }
        }
    }

    /**
     * Only these two modes are checked by name. Any other value takes the else branch in both
     * methods, so a MODE_WORKS_DETAILS instance handles clicks as works clicks, and a MODE_EXAMPLE
     * instance handles results as panel image results.
     */
    companion object {
        const val MODE_WORKS_DETAILS = 0
        const val MODE_EXAMPLE = 2
    }
}
