/*
 * Routes three kinds of callbacks for Text2ImageActivity, chosen by index. As an activity-result
 * callback, index 0 applies changes reported from a works screen to the works LiveData. Any other
 * index applies a SelectModelActivity result to the open image dialog. As an item-click
 * listener, index 2 runs WorksActionTask behind the login check and logs an example click, while
 * other indexes open a video work through VideoWorkOpenAction.
 */
package com.yt.aispeed.feature.create.text2img

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.pelravik.IntentExtras
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.utils.LoginGuard

class TextToImageResultListener(
    internal val activity: Text2ImageActivity,
    private val index: Int
) : ActivityResultCallback<ActivityResult>, BaseQuickAdapter.OnItemClickListener<Any> {
    override fun onActivityResult(result: ActivityResult) {
        when (index) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { intent ->
                        if (intent.getBooleanExtra("deleteWork", false)) {
                            // Example: works with ids 5, 7 and 9 and deletedId 7 leave 5 and 9; if
                            // no id matches, removeAll returns false and the LiveData is left
                            // alone.
                            val deletedId = intent.getIntExtra("id", -1)
                            if (deletedId != -1) {
                                val current = activity.getText2ImgViewModel().myWorksLiveData.value?.toMutableList() ?: ArrayList()
                                val removed = current.removeAll { it.id == deletedId }

                                if (removed) {
                                    activity.getText2ImgViewModel().myWorksLiveData.value = current
                                }
                            }
                        } else if (intent.getBooleanExtra("generatedImageToVideo", false)) {
                            // Image-to-video results reload page 1 from scratch instead of
                            // patching the list.
                            activity.getText2ImgViewModel().getMineWorkList(true, 1)
                        } else if (intent.getBooleanExtra("generatedTextToImage", false)) {
                            val newWork: MyWorks? =
                                if (Build.VERSION.SDK_INT >= 33) {
                                    IntentExtras.getNewWork(intent) as MyWorks?
                                } else {
                                    @Suppress("DEPRECATION") intent.getParcelableExtra("newWork")
                                }

                            // autoScroll is set before the list changes, and on both branches
                            // below.
                            activity.autoScroll = true

                            if (newWork != null) {
                                val worksList = activity.getText2ImgViewModel().myWorksLiveData.value?.toMutableList() ?: ArrayList()
                                // The new work goes to position 0, and the same list is pushed to
                                // both the LiveData and updateWorks; without a parcel the list is
                                // reloaded from page 1.
                                worksList.add(0, newWork)
                                activity.getText2ImgViewModel().myWorksLiveData.value = worksList
                                activity.getText2ImgViewModel().watchCreatingWorks(worksList)
                            } else {
                                activity.getText2ImgViewModel().getMineWorkList(true, 1)
                            }
                        }
                    }
                }
            }

            else -> {
                // 处理选择模型/参考图后的回传
                val data = result.data
                if (result.resultCode == Activity.RESULT_OK) {
                    val backPath = data?.getStringExtra("path")
                    // backIndex is -1 when data or the extra is missing, and is passed on as-is to
                    // updateImage.
                    val backIndex = data?.getIntExtra("index", -1) ?: -1

                    // An empty or blank path is what the back button and onBackPressed send, so
                    // those results change no image; model defaults to "1".
                    if (!backPath.isNullOrEmpty() && backPath.isNotBlank()) {
                        // 更新对应位置的图片，传递选中的索引和path
                        val model = data?.getStringExtra("model") ?: "1"
                        when (activity.featureType) {
                            FeatureType.TEXT2IMG -> {
                                activity.imagePanelDialog?.updateImage(backIndex, backPath, model)
                            }

                            FeatureType.IMG2VIDEO -> {
                                activity.img2VideoPanelDialog?.updateImage(backIndex, backPath, model)
                            }

                            else -> {
                                // 其他功能类型暂不处理
                            }
                        }
                    }
                }
                // 重新显示对应的dialog并刷新UI
                when (activity.featureType) {
                    FeatureType.TEXT2IMG -> {
                        if (activity.imagePanelDialog?.isShow == false) {
                            activity.imagePanelDialog?.show()
                        } else {
                            activity.imagePanelDialog?.refresh()
                        }
                    }

                    FeatureType.IMG2VIDEO -> {
                        if (activity.img2VideoPanelDialog?.isShow == false) {
                            activity.img2VideoPanelDialog?.show()
                        } else {
                            activity.img2VideoPanelDialog?.refresh()
                        }
                    }

                    else -> {
                        // 其他功能类型暂不处理
                    }
                }
            }
        }
    }

    override fun onClick(
        adapter: BaseQuickAdapter<Any, *>,
        view: View,
        position: Int
    ) {
        // The analytics event is reported right after the login-gated call, whether or not the
        // task ran.
        when (index) {
            2 -> {
                LoginGuard.runIfLoggedIn(WorksActionTask(adapter, position, activity, 3))
                AnalyticsReporter.reportEvent("speed_vincentFigure_example_click")
            }
            else -> {
                LoginGuard.runIfLoggedIn(VideoWorkOpenAction(adapter, position, view, activity))
            }
        }
    }
}
