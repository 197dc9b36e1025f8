/*
 * Shows an example in a bottom popup. In video mode it plays a looping video with a frame
 * thumbnail and a cover; otherwise it loads the cover image. In both modes it fills a horizontal
 * list of reference images, the description, the name and an optional model-name label. onCreate
 * binds the views, sets up the list and binds the example if one was given, and beforeShow rebinds
 * when pendingRefresh is set. Cover loads go into targets held in fields, so each new load and
 * onDestroy can clear the previous request. onDismiss only pauses and resets the video, while
 * onDestroy also releases it and drops the binding.
 */
package com.yt.aispeed.pop

import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.drasalio.android.common.widget.decoration.LinearItemDecoration
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.example.ExampleItem
import app.databinding.Text2ImgExamplePreviewDialogBinding
import java.util.concurrent.TimeUnit
import app.ui2.setDebouncedClickListener
class Text2ImgExamplePreviewDialog @JvmOverloads constructor(
    context: Context,
    var exampleItem: ExampleItem? = null,
    private val videoMode: Boolean = false
) : BottomPopupView(context) {
    /**
     * Null before onCreate and after onDestroy; every use goes through safe calls, so binding work
     * in those windows does nothing.
     */
    var binding: Text2ImgExamplePreviewDialogBinding? = null
    var dismissListener: ((View, BottomPopupView, ExampleItem) -> Unit)? = null
    private var coverTarget: PreviewBitmapTarget? = null
    private var videoCoverTarget: PreviewImageTarget? = null
    /**
     * Set from outside after changing exampleItem; the next beforeShow clears it and rebinds
     * exactly once.
     */
    var pendingRefresh = false
    /**
     * Created on first use and kept across rebinds, so each bindExample feeds new data into the
     * same adapter.
     */
    private val refImageAdapter: ExampleRefImageAdapter by lazy { ExampleRefImageAdapter() }

    companion object {
        private const val VISIBLE = android.view.View.VISIBLE
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_text2img_example_preview

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    override fun beforeShow() {
        super.beforeShow()
        if (pendingRefresh) {
            pendingRefresh = false
            bindExample()
        }
    }
    override fun onCreate() {
        super.onCreate()
        binding = Text2ImgExamplePreviewDialogBinding.bind(popupImplView)
        binding?.text2ImgExamplePreviewBtnCreate?.setDebouncedClickListener(DialogActionHandler(this, 1))
        // videoMode is fixed at construction, so for the whole life of this dialog only one of the
        // image view and the video view is shown.
        binding?.text2ImgExamplePreviewIvImg?.visibility = if (videoMode) View.GONE else View.VISIBLE
        binding?.text2ImgExamplePreviewVideoView?.visibility = if (videoMode) View.VISIBLE else View.GONE
        binding?.text2ImgExamplePreviewRvRefImages?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = refImageAdapter
            addItemDecoration(
                LinearItemDecoration.createSpacingOnly(
                    SizeUtils.dp2px(1f)
                )
            )
        }
        // 设置示例图片点击事件监听器
        refImageAdapter.setOnItemClickListener(Text2ImgExamplePreviewListener(this))
        // When no item is given at construction, nothing is bound here, and the content comes from
        // a later rebind through pendingRefresh.
        if (exampleItem != null) {
            bindExample()
        }

    }

    internal fun bindExample() {
        // 获取预置词AI模型名称用于显示
        val presetWords2AiModelName = exampleItem?.presetWordsAiModelName
        
        if (videoMode) {
            binding?.apply {
                val previewVideo = text2ImgExamplePreviewVideoView
                // showVideo wins over videoUrl, and blank strings count as missing; when both are
                // missing the whole video branch, cover included, is skipped.
                val previewVideoUrl = exampleItem?.showVideo?.takeIf { it.isNotBlank() } ?:
                    exampleItem?.videoUrl?.takeIf { it.isNotBlank() }
                if (previewVideoUrl != null) {
                    try {
                        previewVideo.binding?.thumbImage?.let {
                            Glide.with(it).apply {
                                    // Takes the frame at 1000 ms as the thumbnail; frame() expects
                                    // microseconds, so this passes 1,000,000.
                                    asBitmap().load(previewVideoUrl)
                                .frame(TimeUnit.MILLISECONDS.toMicros(1000))
                                .fitCenter()
                                .into(it)
                            }
                        }
                    } catch (e: Exception) {}
                    // 动态设置预览视频尺寸
                    exampleItem?.videoInfo?.let { info ->
                        var w = info.width ?: 0
                        var h = info.height ?: 0
                        // A missing or zero width or height leaves the view's layout size
                        // untouched.
                        if (w > 0 && h > 0) {
                            val screenW = ScreenUtils.getScreenWidth()
                            val horizontalPadding = SizeUtils.dp2px(56f)
                            val containerW = screenW - horizontalPadding
                            val containerH = SizeUtils.dp2px(450f)
                            val aspect = w.toFloat() / h.toFloat()
                            val displayHeightByContainerW = (containerW / aspect).toInt()
                            // Fits the video inside the container while keeping its aspect ratio.
                            // For example, a 1080x1920 video has aspect 0.5625; with containerW
                            // 1000 and containerH 1200, the height by width is 1777, which is over
                            // 1200, so the height becomes 1200 and the width becomes 675.
                            if (displayHeightByContainerW <= containerH) {
                                // 以容器宽度为基准
                                previewVideo.layoutParams?.width = containerW
                                previewVideo.layoutParams?.height = displayHeightByContainerW
                            } else {
                                // 以容器高度为基准
                                previewVideo.layoutParams?.height = containerH
                                previewVideo.layoutParams?.width = (containerH * aspect).toInt()
                            }
                            previewVideo.requestLayout()
                        }
                    }
                    // All player options are set before startPlayLogic, so playback starts with
                    // them already in effect.
                    previewVideo.setUp(previewVideoUrl, true, "")
                    previewVideo.isLooping = true
                    previewVideo.setReleaseWhenLossAudio(false)
                    previewVideo.setShowFullAnimation(false)
                    previewVideo.setIsTouchWiget(false)
                    previewVideo.setNeedShowWifiTip(false)
                    previewVideo.setSurfaceErrorPlay(true)
                    previewVideo.setStartAfterPrepared(true)
                    previewVideo.startPlayLogic()
                    // 视频封面
                    exampleItem?.cover?.let { cover ->
                        clearVideoCoverTarget()
                        // The previous cover target is cleared first, so videoCoverTarget always
                        // holds only the latest request, which onDestroy can clear.
                        val target = PreviewImageTarget(this@Text2ImgExamplePreviewDialog, 0)
                        videoCoverTarget = target
                        Glide.with(this.rootView).asBitmap().load(cover).diskCacheStrategy(DiskCacheStrategy.NONE).into(target as Target<Bitmap>)
                    }
                }
            }
        } else {
            binding?.apply {
                // Clears the earlier request before creating a new target, so repeated rebinds do
                // not leave an older load still tracked.
                clearCoverTarget()
                val bitmapTarget = PreviewBitmapTarget(this@Text2ImgExamplePreviewDialog, this)
                coverTarget = bitmapTarget

                // The bitmap goes to bitmapTarget rather than straight into the image view, so that
                // target decides how the result is shown.
                Glide.with(text2ImgExamplePreviewIvImg).asBitmap().load(exampleItem?.cover)
                    .error(R.drawable.img_load_default_error)
                    .fallback(R.drawable.img_load_default_error)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(
                        RoundedCorners(SizeUtils.dp2px(12f))
                        , FitCenter()
                    )
                    .into(bitmapTarget as Target<Bitmap>)
            }

        }

        // 绑定参考图列表
        val refImages = exampleItem?.exampleImageList ?: emptyList()
        // An absent or empty list hides the container and leaves the adapter unchanged.
        val isEmpty = refImages.isEmpty()
        binding?.text2ImgExamplePreviewRflRefImages?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        if (!isEmpty) {
            refImageAdapter.submitList(refImages)
        }


        // 读取描述与名称
        val resolvedDesc: String? = exampleItem?.description
        val resolvedName: String? = exampleItem?.name

        // Null fields become empty text, so a rebind always overwrites the text of an earlier
        // example.
        binding?.text2ImgExamplePreviewTvDesc?.text = resolvedDesc.orEmpty()
        binding?.text2ImgExamplePreviewTvName?.text = resolvedName.orEmpty()

        // 绑定预置词AI模型名称
        binding?.let { dialogBinding ->
            if (!presetWords2AiModelName.isNullOrBlank()) {
                dialogBinding.text2ImgExamplePreviewTvAiModelName.visibility = VISIBLE
                dialogBinding.text2ImgExamplePreviewTvAiModelName.text = presetWords2AiModelName
            } else {
                dialogBinding.text2ImgExamplePreviewTvAiModelName.visibility = View.GONE
                dialogBinding.text2ImgExamplePreviewTvAiModelName.text = presetWords2AiModelName.orEmpty()
            }
        }
    }

    /**
     * Does nothing when no target is held; the field is reset to null even when clear throws, so a
     * later call never clears the same target twice.
     */
    fun clearCoverTarget() {
        coverTarget?.let { target ->
            try {
                Glide.with(context.applicationContext).clear(target)
            } catch (e: Throwable) {}
        }
        coverTarget = null
    }

    fun clearVideoCoverTarget() {
        videoCoverTarget?.let { target ->
            try {
                Glide.with(context.applicationContext).clear(target)
            } catch (e: Throwable) {}
        }
        videoCoverTarget = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pause, reset, then release tears the player down; the thumbnail's load is then cleared
        // and its drawable dropped.
        if (videoMode) {
            binding?.text2ImgExamplePreviewVideoView?.apply {
                onVideoPause()
                onVideoReset()
                release()
            }
            binding?.text2ImgExamplePreviewVideoView?.binding?.thumbImage?.let { thumb ->
                Glide.with(binding!!.text2ImgExamplePreviewVideoView.context.applicationContext).clear(thumb)
                thumb.setImageDrawable(null)
            }
        }
        clearCoverTarget()
        clearVideoCoverTarget()
        // The adapter is detached before the binding is dropped, so the list no longer refers to
        // the lazily kept adapter.
        binding?.text2ImgExamplePreviewRvRefImages?.adapter = null
        binding = null
        dismissListener = null
    }

    /**
     * Only pauses and resets, so the player stays usable if the popup is shown again; release
     * happens in onDestroy.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (videoMode) {
            binding?.text2ImgExamplePreviewVideoView?.onVideoPause()
            binding?.text2ImgExamplePreviewVideoView?.onVideoReset()
        }
    }
}
