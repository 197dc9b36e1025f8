/*
 * Shows a bottom sheet that previews one example: a rounded cover image, a looping video whose
 * width follows the item's aspect ratio, the item's name, and an action icon that either hides or
 * opens an inline delete confirmation. onCreate binds the layout and, if an item was passed in,
 * fills every view through loadExample. setExampleItem can swap the item later, but it only
 * reloads once the binding exists. A confirmed delete passes the current item to
 * onItemChangeListener and then dismisses, and dismissal releases the inner player.
 */
package com.yt.aispeed.pop

import com.bumptech.glide.load.resource.bitmap.FitCenter
import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import coil3.load
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drasalio.android.common.widget.LoopingPreparedListener
import com.drasalio.android.common.widget.VideoInfoListener
import com.elvishew.xlog.XLog
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.SizeEntity
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.router.FeatureType
import app.databinding.DialogVideoExamplePreviewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui2.hide
import app.ui2.setDebouncedClickListener
/**
 * 示例预览对话框
 */
class VideoExamplePreviewDialog @JvmOverloads constructor(
    context: Context,
    internal var exampleItem: ExampleItem? = null,
    internal val autoPlay: Boolean = false,
    internal val featureType: FeatureType? = null
) : BottomPopupView(context) {

    /**
     * Computed once, on first use: 60% of the screen height. setVideoSize uses it as the fixed
     * height that a portrait video's width is scaled against.
     */
    private val defaultHeight: Int by lazy { ScreenUtils.getScreenHeight() * 3 / 5 }
    /**
     * Null until onCreate. Calls made through ?. do nothing before then, but loadExample
     * dereferences it with !!.
     */
    var binding: DialogVideoExamplePreviewBinding? = null

    // 视频项改变监听器
    var onItemChangeListener: ((ExampleItem, String?, String?) -> Unit)? = null

    // Receives the example item's id (PelraVikPreviewDismissFunction reads it as an Integer).
    var onCloseListener: ((Int?) -> Unit)? = null

    // The create button's action (the view, this dialog, the item shown): onConfirmClick (the template
    // picker's), else dismissHandler (the dance screens', given an item), else onCloseListener with the
    // item's id (it closes the dialog itself); with none of them it closes the dialog.
    var onConfirmClick: ((View, BottomPopupView, ExampleItem?) -> Unit)? = null
    var dismissHandler: ((View, BottomPopupView, ExampleItem) -> Unit)? = null

    // 设置视频尺寸
    private fun setVideoSize(size: SizeEntity) {
        // A missing dimension falls back to 0, which fails the check below and leaves the layout
        // width untouched.
        val width = size.width ?: 0
        val height = size.height ?: 0
        // Only portrait videos are resized. For example, width 720 and height 1280 with
        // defaultHeight 800 gives 800*720/1280 = 450. The multiplication runs first, so integer
        // division truncates only once.
        if (width > 0 && height > 0 && height > width) {
            binding?.videoView?.layoutParams?.let {
                // 计算宽度，保持宽高比
                it.width = defaultHeight * width / height
            }
        }
        // 重新布局视频视图
        binding?.videoView?.requestLayout()
    }

    /**
     * An equal item is ignored, so re-setting the same data does not restart the video. Before
     * onCreate the item is only stored, and onCreate loads it.
     */
    fun setExampleItem(item: ExampleItem) {
        if (this.exampleItem != item) {
            this.exampleItem = item
            if (binding != null) {
                loadExample()

                // 处理按钮图标
                val userCreateType = item.userCreateType
                // Type 1 gets the report icon and every other type gets the delete icon.
                // As in onCreate, the action is shown only for types 1 and 2.
                if (userCreateType == 1) {
                    binding?.actionIv?.visibility = View.VISIBLE
                    binding?.actionIv?.apply {
                        load(R.drawable.icon_report)
                    }
                } else {
                    binding?.actionIv?.visibility = if (userCreateType == 2) View.VISIBLE else View.GONE
                    binding?.actionIv?.apply {
                        load(R.drawable.icon_delet)
                    }
                }
            }
        }
    }

    /**
     * Requires onCreate to have run, and requires exampleItem and its videoUrl to be non-null,
     * because of the !! dereferences.
     */
    fun loadExample() {
        val preview = binding!!.previewIv
        // The cover image is cropped with rounded corners and loaded into previewIv.
        Glide.with(preview).asBitmap()
            .load(exampleItem?.displayImageUrl)
            .error(R.drawable.img_load_default_error)
            .fallback(R.drawable.img_load_default_error)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(
                RoundedCorners(SizeUtils.dp2px(12.0F)),
                FitCenter()
            )
            .into(preview)
        if (exampleItem?.videoInfo != null) {
            setVideoSize(exampleItem?.videoInfo!!)
        }
        binding?.loadingView?.hide()
        binding?.videoView?.setRadius(SizeUtils.dp2px(16f))
        binding?.videoView?.let { videoView ->
            val url = exampleItem?.videoUrl!!
            // 设置播放地址，显示视频视图
            videoView.isVideoPathSet = false
            // isVideoPathSet is cleared before the path and listeners are attached and set only
            // afterwards. This way it reads true only once the inner view is fully configured.
            videoView.coverView.visibility = View.VISIBLE
            val radiusVideoView = videoView.radiusVideoView
            radiusVideoView.visibility = View.VISIBLE
            radiusVideoView.setVideoPath(url)
            radiusVideoView.setOnPreparedListener(LoopingPreparedListener(2))
            radiusVideoView.setOnInfoListener(VideoInfoListener(videoView, 2))
            videoView.isVideoPathSet = true
        }
        // Playback starts immediately, and looping is switched on once the player reports it is
        // prepared.
        binding?.videoView?.start()
        binding?.videoView?.setOnPreparedListener(ExamplePreparedListener(this))
        // Falls back to an empty string, so a null item or name never leaves the previous item's
        // name on screen.
        binding?.nameText?.text = exampleItem?.name ?: ""
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_example_preview
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        // The binding must be stored before loadExample runs, since loadExample uses binding!!.
        val dialogVideoExamplePreviewBinding = DialogVideoExamplePreviewBinding.bind(popupImplView)
        binding = dialogVideoExamplePreviewBinding
        dialogVideoExamplePreviewBinding.createButton.setDebouncedClickListener {
            val item = exampleItem
            onConfirmClick?.invoke(it, this, item)
                ?: dismissHandler?.takeIf { item != null }?.invoke(it, this, item!!)
                ?: onCloseListener?.invoke(item?.id)
                ?: dismiss()
        }

        // 如果有初始数据，立即设置
        if (exampleItem != null) {
            loadExample()

            // 处理操作按钮
            val userCreateType = exampleItem?.userCreateType ?: 0
            // Type 1 shows the report icon and type 2 the delete icon. Any other value, including
            // a null type mapped to 0, hides the action.
            when (userCreateType) {
                1 -> {
                    binding?.actionIv?.visibility = View.VISIBLE
                    binding?.actionIv?.apply {
                        load(R.drawable.icon_report)
                    }
                }

                2 -> {
                    binding?.actionIv?.visibility = View.VISIBLE
                    binding?.actionIv?.apply {
                        load(R.drawable.icon_delet)
                    }
                }

                else -> {
                    binding?.actionIv?.visibility = View.GONE
                }
            }
        }

        binding?.apply {
            actionIv.setDebouncedClickListener {
                // The type is read at tap time, so an item swapped in by setExampleItem decides
                // the behaviour.
                when (exampleItem?.userCreateType ?: 0) {
                    1 -> {
                        // Type 1 (another user's example) is reported: ExamplePreviewClickHandler
                        // (kind 2) opens the complaint page and closes the preview.
                        deleteLayout.hide()
                        ExamplePreviewClickHandler(this@VideoExamplePreviewDialog, 2).invoke(it)
                    }

                    2 -> {
                        // 显示删除确认
                        deleteLayout.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }
            cancelText.setDebouncedClickListener {
                // Runs in the popup's lifecycleScope, so the delayed hide is cancelled if that
                // lifecycle is destroyed. The binding is re-read after the delay.
                lifecycleScope.launch {
                    // 延迟300ms后隐藏删除确认
                    delay(300)
                    binding?.deleteLayout?.hide()
                }
            }
            deleteText.setDebouncedClickListener {
                // Requires exampleItem to be non-null. The listener receives the item with both
                // strings set to null.
                onItemChangeListener?.invoke(exampleItem!!, null, null)
                dismiss()
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // The inner player is released only here, on dismiss.
        binding?.videoView?.videoView?.let {
            XLog.d("TextureVideoView, release media player")
            it.stopPlayback()
        }
    }
}
