/*
 * Handles item taps for several lists, with kind choosing the reaction. The reactions are copying
 * a chat answer, routing an answer into auto video creation, previewing the images of a work,
 * toggling selection in a works list, and removing a picked image. Each branch reads its item from
 * the adapter at the tapped position and returns without touching the other branches.
 */
package com.yt.aispeed.feature.create.deepseek

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ChatInfoBean
import com.yt.aispeed.data.entity.LocalImgInfo
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.create.text2img.SelectModelActivity
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.router.JumpSource
import com.chad.library.adapter4.BaseQuickAdapter
import toast.ToastUtils
import app.mine.works.MyWorksAdapter

/**
 * Item click callbacks selected by [kind]: copying or routing a DeepSeek answer,
 * previewing work images, toggling work selection and removing picked images.
 */
class DeepSeekItemClickHandler(private val kind: Int) : BaseQuickAdapter.OnItemChildClickListener<Any> {
    /**
     * The activity argument is not used; this constructor only fixes kind to 1, the answer-routing
     * branch.
     */
    constructor(activity: DeepSeekAiActivity) : this(1)

    override fun onItemClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val c =
                    adapter.getItem(position) as ChatInfoBean?
                if ((c?.content ?: "").length > 0) {
                    ClipboardUtils.copyText(c?.content ?: "")
                    ToastUtils.show("复制成功")
                }
                return
            }

            1 -> {
                // The answer's markdown is turned into plain text before it becomes the route
                // description.
                val data = adapter.getItem(position) as ChatInfoBean?
                FeatureRouter.route(
                    view.context,
                    FeatureRouteParam(
                        featureTypeId = FeatureType.AUTO_VIDEO.typeId,
                        acsId = 0,
                        jumpSource = JumpSource.DEEP_SEEK_ANSWER,
                        hasExtra = true,
                        description = DeepSeekAiActivity.markdownToText(
                            data?.content.toString())
                    )
                )

                return
            }

            // Kinds 2 and 4 preview the same image list, and only kind 2 reports an analytics
            // event.
            2 -> {
                (adapter.getItem(position) as MyWorks?)?.let { data ->
                    data.imageVideo?.images?.let {
                        SelectModelActivity.startPreview(view.context, it)
                        AnalyticsReporter.reportEvent("speed_toVideo2_CheckImg_click")
                    }
                }
                return
            }

            // Previews the reference images of the first promptToImage entry; an empty list or a
            // null field previews nothing.
            3 -> {
                (adapter.getItem(position) as MyWorks?)?.let { data ->
                    data.promptToImage?.getOrNull(0)?.refImageMulti?.let {
                        SelectModelActivity.startPreview(view.context, it)
                    }
                }
                return
            }

            4 -> {
                (adapter.getItem(position) as MyWorks?)?.let { data ->
                    data.imageVideo?.images?.let {
                        SelectModelActivity.startPreview(view.context, it)
                    }
                }
                return
            }

            5 -> {
                // Taps are ignored unless the adapter is a MyWorksAdapter that is already in
                // selection mode.
                if (adapter is MyWorksAdapter && adapter.selectionMode) {
                    adapter.toggleSelection(position)
                }
                return
            }

            6 -> {
                // After removal, a placeholder is appended when fewer than two items remain and
                // none of them is a placeholder. For example, removing one of two images leaves
                // one image plus a placeholder. Every item must be a LocalImgInfo, or the cast
                // throws.
                adapter.removeAt(position)
                // keep one "add image" placeholder while fewer than two items remain
                if (adapter.items.size < 2 && adapter.items
                        .find { e -> (e as LocalImgInfo).isAddImage } == null
                ) {
                    adapter.add(LocalImgInfo(isAddImage = true))
                }
                return
            }

            else -> {
                // Unknown kinds behave like kind 5.
                if (adapter is MyWorksAdapter && adapter.selectionMode) {
                    adapter.toggleSelection(position)
                }
                return
            }
        }
    }
}
