/*
 * Binds one row of a works list, picking one of three layouts from the viewType fixed at
 * construction: 0 is a single-image card, 1 is a multi-image card, and any other value is a video
 * card. onCreateViewHolder inflates the binding for that type, and both bind entry points cast the
 * holder and item before passing them to the matching private overload. Each overload hides the
 * row when the item is null, then fills in the text and option fields, and then switches on
 * createStatus: 2 shows the finished result with edit and regenerate actions, 0 shows a clickable
 * failure hint, and anything else shows a Lottie loading placeholder. Image loading, click wiring,
 * sizing and spacing are handed off to the owning WorksAdapter and its companion helpers.
 */
package app.gallavel

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.drake.spannable.addSpan
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.setSpan
import com.drake.spannable.span.CenterImageSpan
import com.drake.spannable.span.ColorSpan
import com.drake.spannable.span.HighlightSpan
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.salevideo.SaleVideoActionHandler

import app.databinding.ItemText2imgTypeVideoBinding
import app.databinding.Text2ImgTypeImgBinding
import app.databinding.Text2ImgTypeImgSingleBinding
import app.multitype.ItemViewDelegate
import app.ui2.setDebouncedClickListener as debouncedClickListener

/**
 * 我的作品列表按 viewType 分流的 item delegate：0 为单图，1 为多图，其余为视频。
 */
class MyWorksDelegate(val owner: WorksAdapter, val viewType: Int) : ItemViewDelegate {
    /**
     * Hands the payload bind to the interface default after casting the holder to the type this
     * delegate's viewType creates. The adapter must only give this delegate holders it inflated
     * itself, otherwise the cast throws ClassCastException.
     */
    override fun onBindViewHolderWithPayloads(holder: RecyclerView.ViewHolder, position: Int, item: Any?, payloads: List<Any>) {
        when (viewType) {
            0 -> super<ItemViewDelegate>.onBindViewHolderWithPayloads(holder as CreateCallback, position, item as MyWorks?, payloads)
            1 -> super<ItemViewDelegate>.onBindViewHolderWithPayloads(holder as CreativeSpecialEffectsViewModel, position, item as MyWorks?, payloads)
            else -> super<ItemViewDelegate>.onBindViewHolderWithPayloads(holder as AnchorTemplateClickListener, position, item as MyWorks?, payloads)
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself. The holder
     * type returned here is the one every later cast in this class depends on.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                CreateCallback(Text2ImgTypeImgSingleBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            1 -> {
                CreativeSpecialEffectsViewModel(Text2ImgTypeImgBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            else -> {
                AnchorTemplateClickListener(ItemText2imgTypeVideoBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        }
    }

    /**
     * Same viewType dispatch as the payload path, but it routes to the private overloads below,
     * which do the real binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        when (viewType) {
            0 -> onBindViewHolder(holder as CreateCallback, position, item as MyWorks?)
            1 -> onBindViewHolder(holder as CreativeSpecialEffectsViewModel, position, item as MyWorks?)
            else -> onBindViewHolder(holder as AnchorTemplateClickListener, position, item as MyWorks?)
        }
    }

    /**
     * A null item collapses the whole row with GONE and returns early. Every field this method
     * touches is reset or set on each call, so a recycled view never keeps state from the previous
     * item.
     */
    private fun onBindViewHolder(holder: CreateCallback, position: Int, item: MyWorks?) = with(holder.binding) {
        if (item == null) {
            root.visibility = View.GONE
            return@with
        }
        root.visibility = View.VISIBLE
        // Prefers the first entry with a non-blank aiModelName and falls back to the first entry.
        // subItem is null only when promptToImage is null or empty.
        val image = item.promptToImage?.firstOrNull { !it.aiModelName.isNullOrBlank() } ?: item.promptToImage?.firstOrNull()
        image.let { subItem ->
            // 重置旧状态，防止复用导致的视觉残留
            this.image.setOnClickListener(null)
            this.image.isClickable = false
            val text = item.text
            // A null text becomes an empty string so the recycled TextView is cleared.
            tvDesc.text = text ?: ""
            if (subItem != null) {
                tvImageStyle.text = subItem.aiModelName
                tvImageSize.text = subItem.size ?: ""
                // The size label is hidden for a null or blank size, but tvImageSize.text is still
                // assigned above.
                tvImageSize.visibility = if (subItem.size.isNullOrBlank()) View.GONE else View.VISIBLE
                val size = mutableListOf<String>()
                // Picks the source for the aspect ratio: the size string, then imgInfoArr width
                // and height, then "1"/"1". For example, "16:9" becomes ["16","9"]. A null width
                // turns into the text "null", which the parser below replaces with a default.
                if (!subItem.size.isNullOrBlank()) {
                    subItem.size?.split(":")?.forEach {
                        size.add(it)
                    }
                } else if (subItem.imgInfoArr != null) {
                    size.add(subItem.imgInfoArr?.width.toString())
                    size.add(subItem.imgInfoArr?.height.toString())
                } else {
                    size.add("1")
                    size.add("1")
                }
                // Only an exact two-part ratio resizes the views and loads the image. For input
                // like "16:9:1", the height, the Lottie asset setup and the image load are all
                // skipped.
                if (size.size == 2) {
                    // Parts that can't be parsed default to 3 wide and 4 tall, and a zero width
                    // also becomes 3.
                    val width = size[0].toIntOrNull()?.takeIf { it != 0 } ?: 3
                    val height = size[1].toIntOrNull() ?: 4
                    this.image.layoutParams?.let {
                        // The height is scaled to a fixed 165dp width using integer math. For
                        // "16:9" with dp2px(165f) = 495, the height is 495 * 9 / 16 = 278 px.
                        it.height = SizeUtils.dp2px(165f) * height / width
                    }
                    this.image.requestLayout()
                    // The Lottie placeholder gets the same computed height, so the loading state
                    // and the final image fill the same box.
                    lottieView.layoutParams?.let {
                        it.height = SizeUtils.dp2px(165f) * height / width
                    }
                    lottieView.requestLayout()

                    // 设置 Lottie 加载动画资源
                    lottieView.setAnimation("anim_record_loading_new_style/data.json")
                    // 明确指定 assets 基础路径，确保嵌套的图片能被正确找到
                    lottieView.setImageAssetsFolder("anim_record_loading_new_style/images")

                    // Loads the watermarked URL through the owner, which also receives imgInfoArr
                    // and a fixed trailing argument.
                    owner.loadImage(
                        this@with.image, subItem.watermarkUrl, subItem.imgInfoArr, 32
                    )
                }
                // A non-empty refImageMulti shows llModel and loads only its first entry. An empty
                // or null list hides llModel.
                subItem.refImageMulti?.let {
                    if (it.isNotEmpty()) {
                        llModel.visibility = View.VISIBLE
                        owner.loadImage(imgReference, subItem.refImageMulti?.get(0), null, 60)
                    } else {
                        llModel.visibility = View.GONE
                    }
                } ?: run {
                    llModel.visibility = View.GONE
                }
            } else {
                // With no sub-item, the style, size and reference fields are cleared so that
                // values from a recycled row don't show through.
                tvImageStyle.text = ""
                tvImageSize.text = ""
                tvImageSize.visibility = View.GONE
                llModel.visibility = View.GONE
            }

            // Status 2 shows the image, 0 shows the error hint, and any other value shows the
            // loading animation.
            when (item.createStatus) {
                2 -> {
                    this@with.image.visibility = View.VISIBLE
                    lottieView.visibility = View.GONE
                    // Cancelling stops any animation still running from a recycled in-progress
                    // row.
                    lottieView.cancelAnimation()
                    tvState.visibility = View.GONE
                    tvCreateTimeTips.visibility = View.GONE
                    tvEditAgain.visibility = View.VISIBLE
                    tvGenerateAgain.visibility = View.VISIBLE
                    tvErrorTips.visibility = View.GONE
                    // This is the only branch that reinstalls the image click cleared at the top.
                    // ItemClickHandler gets subItem, which can be null.
                    this@with.image.debouncedClickListener(
                        ItemClickHandler(owner, item, subItem, 0)
                    )
                }

                // Both the image and the placeholder are hidden, and only edit-again stays
                // available next to the error text.
                0 -> {
                    this@with.image.visibility = View.GONE
                    lottieView.visibility = View.GONE
                    lottieView.cancelAnimation()
                    tvState.visibility = View.GONE
                    tvCreateTimeTips.visibility = View.GONE
                    tvEditAgain.visibility = View.VISIBLE
                    tvGenerateAgain.visibility = View.GONE
                    tvErrorTips.visibility = View.VISIBLE
                    // Without this movement method the clickable span at the end of the error text
                    // would not receive taps.
                    tvErrorTips.movementMethod = ClickableMovementMethod.getInstance()
                    // Builds the hint: the placeholder word "image" is replaced by a centered 14dp
                    // icon with a 4dp right margin. Then come the message, a bold colored divider,
                    // and a highlighted bold word wired to SaleVideoActionHandler.
                    tvErrorTips.text = "image".setSpan(
                        CenterImageSpan(owner.context, R.drawable.ic_warm_white30_14)
                            .setDrawableSize(SizeUtils.dp2px(14f))
                            .setMarginHorizontal(0, SizeUtils.dp2px(4f))
                    )
                        .addSpan("请修改描述词后重试，本次金币已退还")
                        .addSpan("  |  ", listOf(ColorSpan("#2A2B2D"), StyleSpan(Typeface.BOLD)))
                        .addSpan(
                            "反馈",
                            HighlightSpan(
                                "#4DFFFFFF",
                                Typeface.defaultFromStyle(Typeface.BOLD),
                                SaleVideoActionHandler(13)
                            )
                        )
                }

                else -> {
                    // Any status other than 0 or 2 is treated as in progress: the image is hidden
                    // and the placeholder with state and time tips is shown.
                    this@with.image.visibility = View.GONE
                    lottieView.visibility = View.VISIBLE
                    // Starts the loading animation each time this branch binds.
                    lottieView.playAnimation()
                    tvState.visibility = View.VISIBLE
                    tvCreateTimeTips.visibility = View.VISIBLE
                    tvEditAgain.visibility = View.GONE
                    tvGenerateAgain.visibility = View.GONE
                    tvErrorTips.visibility = View.GONE
                }
            }
        }
    }

    private fun onBindViewHolder(holder: CreativeSpecialEffectsViewModel, position: Int, item: MyWorks?) =
        with(holder.binding) {
            if (item == null) {
                root.visibility = View.GONE
                return@with
            }
            root.visibility = View.VISIBLE
            // The loading animation lives inside multiImage, so it is reached through that view.
            val lottieView = multiImage.lottieView

            // 基础文本信息
            descText.text = item.text ?: ""

            // 图片信息 (只取第一个包含 aiModelName 的项)
            val imageInfo = item.promptToImage?.firstOrNull { !it.aiModelName.isNullOrBlank() }
            // Unlike the single-image layout, there is no fallback to the first entry. A null
            // imageInfo leaves the style and size labels empty.
            imageStyleText.text = imageInfo?.aiModelName
            imageSizeText.text = imageInfo?.size ?: ""
            imageSizeText.visibility = if (imageInfo?.size.isNullOrBlank()) View.GONE else View.VISIBLE

            // When there is no size string, the ratio is built from imgInfoArr. If imageInfo or
            // its fields are null, this produces "null:null", which the parser below turns into
            // 3:4.
            val size = imageInfo?.size ?: "${imageInfo?.imgInfoArr?.width}:${imageInfo?.imgInfoArr?.height}"

            // 模型参考图逻辑
            if (imageInfo?.refImageMulti.isNullOrEmpty().not()) {
                // Only the first reference image is loaded, sized through the owner.
                modelLayout.visibility = View.VISIBLE
                owner.loadImage(imgReference, imageInfo?.refImageMulti?.get(0), null, 60)
            } else {
                modelLayout.visibility = View.GONE
            }

            // 设置比例
            multiImage.setImageRatio(size)

            // 动画资源未设置或不一致时才重新设置
            if (!multiImage.animationReady || multiImage.animationFile != "anim_record_loading_new_style/data.json" || multiImage.imageAssetsFolder != "anim_record_loading_new_style/images") {
                // The asset names are cached on multiImage, so the Lottie composition is only set
                // again when the cache is empty or different. This avoids reloading it on every
                // rebind.
                multiImage.animationFile = "anim_record_loading_new_style/data.json"
                multiImage.imageAssetsFolder = "anim_record_loading_new_style/images"
                multiImage.animationReady = true
                lottieView.setAnimation("anim_record_loading_new_style/data.json")
                lottieView.setImageAssetsFolder("anim_record_loading_new_style/images")
            }

            // 重置复用的图片视图
            val allImages = multiImage.allImageViews
            // Clears listeners, drawables and backgrounds from every child image before
            // bindWorkImages runs, so a recycled view can't show or react to the previous item's
            // images.
            allImages.forEach { iv ->
                iv.setOnClickListener(null)
                iv.isClickable = false
                // 清除旧的图片与背景
                iv.setImageDrawable(null)
                iv.background = null
            }

            // 解析比例
            val ratioParts = size.split(":")
            // A ratio that doesn't have exactly two parts, or a part that doesn't parse, falls
            // back to 3 and 4. For example, "abc" becomes 3:4.
            val w = if (ratioParts.size == 2) ratioParts[0].toIntOrNull() ?: 3 else 3
            val h = if (ratioParts.size == 2) ratioParts[1].toIntOrNull() ?: 4 else 4
            // The zero-height guard keeps the division away from a zero divisor. For "16:9",
            // ratioValue is about 1.78, which is above 1 and gets the 12dp radius; "1:1" gives 1.0
            // and gets 4dp.
            val ratioValue = if (h != 0) w.toFloat() / h else 1.0f

            // --- RadiusFrameLayout 裁剪依据 ---
            if (ratioValue > 1.0f) {
                // 横图：四个角圆角化为 12dp
                imageContainer.setRadius(SizeUtils.dp2px(12f))
            } else {
                // 竖图 (1:1 也视为竖图逻辑)
                imageContainer.setRadius(SizeUtils.dp2px(4f))
            }

            // 状态机
            when (item.createStatus) {
                // Shows the finished images with edit and regenerate actions and hides the state
                // and error texts.
                2 -> { // 生成成功
                    stateText.visibility = View.GONE
                    createTimeTips.visibility = View.GONE
                    editAgainText.visibility = View.VISIBLE
                    generateAgainText.visibility = View.VISIBLE
                    errorTips.visibility = View.GONE
                    multiImage.visibility = View.VISIBLE

                    // The images are bound before the placeholder is hidden, and the clicks
                    // removed during the reset are installed again afterwards.
                    WorksAdapter.bindWorkImages(item, multiImage)

                    lottieView.visibility = View.GONE
                    lottieView.cancelAnimation()
                    owner.bindImageClicks(item, multiImage)
                }

                // The image grid is hidden and only edit-again stays available next to the error
                // hint.
                0 -> { // 生成失败
                    stateText.visibility = View.GONE
                    createTimeTips.visibility = View.GONE
                    editAgainText.visibility = View.VISIBLE
                    generateAgainText.visibility = View.GONE

                    lottieView.visibility = View.GONE
                    lottieView.cancelAnimation()

                    errorTips.visibility = View.VISIBLE
                    multiImage.visibility = View.GONE

                    errorTips.movementMethod = ClickableMovementMethod.getInstance()
                    // Same hint layout as the single-image failure, but with its own
                    // SaleVideoActionHandler argument.
                    errorTips.text = "image".setSpan(
                        CenterImageSpan(owner.context, R.drawable.ic_warm_white30_14)
                            .setDrawableSize(SizeUtils.dp2px(14f))
                            .setMarginHorizontal(0, SizeUtils.dp2px(4f))
                    )
                        .addSpan("请修改描述词后重试，本次金币已退还")
                        .addSpan("  |  ", listOf(ColorSpan("#2A2B2D"), StyleSpan(Typeface.BOLD)))
                        .addSpan(
                            "反馈", HighlightSpan(
                                "#4DFFFFFF", Typeface.defaultFromStyle(Typeface.BOLD), SaleVideoActionHandler(15)
                            )
                        )
                }

                else -> { // 生成中
                    // While generating, the grid stays visible with whatever bindWorkImages
                    // provides, and the state and time tips are shown.
                    stateText.visibility = View.VISIBLE
                    createTimeTips.visibility = View.VISIBLE
                    editAgainText.visibility = View.GONE
                    generateAgainText.visibility = View.GONE
                    errorTips.visibility = View.GONE
                    multiImage.visibility = View.VISIBLE

                    WorksAdapter.bindWorkImages(item, multiImage)

                    // Checking isAnimating keeps a rebind of a row that is still generating from
                    // restarting the animation from its first frame.
                    if (!lottieView.isAnimating) {
                        lottieView.visibility = View.VISIBLE
                        lottieView.playAnimation()
                    }
                    // Image clicks are wired even while the work is still generating.
                    owner.bindImageClicks(item, multiImage)
                }
            }
        }

    private fun onBindViewHolder(holder: AnchorTemplateClickListener, position: Int, item: MyWorks?) =
        with(holder.binding) {
            if (item == null) {
                root.visibility = View.GONE
                return@with
            }
            root.visibility = View.VISIBLE

            // 基础文本信息
            descText.text = item.text ?: ""

            // 模糊背景处理
            try {
                // setupWith failures are caught and printed so that the rest of the bind still
                // runs. Blur is left disabled, with auto-update on and radius 25.
                blurView.setupWith(blurTarget)
                blurView.setBlurEnabled(false)?.setBlurAutoUpdate(true)?.setBlurRadius(25f)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 提取数据
            val videoData = item.imageVideo
            // A missing imageVideo or image list becomes empty, so the size switch below always
            // gets a count.
            val images = videoData?.images ?: emptyList()

            // UI 引用
            val container = contentLayout
            val refContainer = referenceImageContainer
            val sizeTxt = sizeText
            val modelTxt = aiModelText

            // --- 参考图区域 ---
            refContainer.visibility = if (images.isNotEmpty()) View.VISIBLE else View.GONE

            // Only the first reference image is ever loaded. The count decides whether the more
            // indicator and the hint are shown: 1 shows the hint, 2 shows both, and 3 or more
            // shows the indicator without the hint.
            when (images.size) {
                // With no images the container is already GONE, so the child views are left as
                // they are.
                0 -> {
                    // 图片集合为空
                }

                1 -> {
                    referenceImageOne.visibility = View.VISIBLE
                    referenceImageMore.visibility = View.GONE
                    referenceImageHint.visibility = View.VISIBLE
                    owner.loadImage(referenceImageOne, images[0], null, 60)
                }

                2 -> {
                    referenceImageOne.visibility = View.VISIBLE
                    referenceImageMore.visibility = View.VISIBLE
                    referenceImageHint.visibility = View.VISIBLE
                    owner.loadImage(referenceImageOne, images[0], null, 60)
                }

                else -> {
                    // Three or more images keep the more indicator but drop the hint.
                    referenceImageOne.visibility = View.VISIBLE
                    referenceImageMore.visibility = View.VISIBLE
                    referenceImageHint.visibility = View.GONE
                    owner.loadImage(referenceImageOne, images[0], null, 60)
                }
            }

            // These visibilities have to be set before optionsLayout is computed below, because
            // optionsLayout reads them.
            modelTxt.text = videoData?.modelName ?: ""
            modelTxt.visibility = if (videoData?.modelName.isNullOrBlank()) View.GONE else View.VISIBLE

            sizeTxt.text = videoData?.videoSize ?: ""
            sizeTxt.visibility = if (videoData?.videoSize.isNullOrBlank()) View.GONE else View.VISIBLE

            // 整体 optionsLayout 的可见性 (只要有任意一个显示即可)
            holder.binding.optionsLayout.visibility =
                if (modelTxt.visibility == View.VISIBLE || refContainer.visibility == View.VISIBLE || sizeTxt.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            when (item.createStatus) {
                // Finished video: the thumbnail and play icon are shown, and the blur and loading
                // placeholder are hidden.
                2 -> {
                    container.visibility = View.VISIBLE
                    errorTips.visibility = View.GONE

                    // 显示原始尺寸比例的视频图片
                    val imgInfo = item.imgInfoArr
                    // Missing dimensions default to 0, which sends sizing into the wrap-content
                    // fallback.
                    val videoW = imgInfo?.width ?: 0
                    val videoH = imgInfo?.height ?: 0

                    playIcon.visibility = View.VISIBLE
                    videoImage.visibility = View.VISIBLE
                    blurView.visibility = View.GONE
                    blurView.setBlurEnabled(false)
                    lottieView.visibility = View.GONE
                    lottieView.cancelAnimation()
                    stateText.visibility = View.GONE
                    createTimeTips.visibility = View.GONE
                    editAgainText.visibility = View.VISIBLE
                    generateAgainText.visibility = View.VISIBLE

                    // The shell is scaled to the owner's available width. For example, a 1080x1920
                    // video with a width of 600 gives (600 / 1080 * 1920).toInt() = 1066 px.
                    if (videoW > 0 && videoH > 0) {
                        val availableWidth = owner.getSpacing()
                        val calculatedHeight = (availableWidth.toFloat() / videoW * videoH).toInt()
                        WorksAdapter.setViewSize(holder.binding, availableWidth, calculatedHeight)
                        videoImage.layoutParams?.apply {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        // With a fixed shell size, the thumbnail fills it and FIT_CENTER
                        // letterboxes it instead of resizing the view.
                        videoImage.adjustViewBounds = false
                        videoImage.scaleType = ImageView.ScaleType.FIT_CENTER
                    } else {
                        // 降级处理：无尺寸信息时允许动态壳子高度
                        WorksAdapter.setViewSize(holder.binding, owner.getSpacing(), ViewGroup.LayoutParams.WRAP_CONTENT)
                        // Here the image sets the height instead: wrap content plus
                        // adjustViewBounds lets the loaded bitmap's aspect ratio decide it.
                        videoImage.layoutParams?.apply {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        videoImage.scaleType = ImageView.ScaleType.FIT_CENTER
                        videoImage.adjustViewBounds = true
                    }

                    // The thumbnail is loaded from the watermarked picture URL, using the
                    // item-level imgInfoArr.
                    owner.loadImage(videoImage, item.pictureUrlWatermark, imgInfo, 24)
                }

                // Failure: the content area is hidden and the clickable error hint is shown with
                // its own handler argument.
                0 -> {
                    // 关闭模糊并停止动画
                    blurView.setBlurEnabled(false)
                    lottieView.cancelAnimation()
                    // Hiding the container takes the thumbnail, blur and placeholder out of view
                    // without changing each one.
                    container.visibility = View.GONE
                    errorTips.visibility = View.VISIBLE
                    errorTips.movementMethod = ClickableMovementMethod.getInstance()
                    errorTips.text = "image".setSpan(
                        CenterImageSpan(owner.context, R.drawable.ic_warm_white30_14)
                            .setDrawableSize(SizeUtils.dp2px(14f))
                            .setMarginHorizontal(0, SizeUtils.dp2px(4f))
                    )
                        .addSpan("请修改描述词后重试，本次金币已退还")
                        .addSpan("  |  ", listOf(ColorSpan("#2A2B2D"), StyleSpan(Typeface.BOLD)))
                        .addSpan(
                            "反馈", HighlightSpan(
                                "#4DFFFFFF", Typeface.defaultFromStyle(Typeface.BOLD), SaleVideoActionHandler(14)
                            )
                        )
                    createTimeTips.visibility = View.GONE
                    editAgainText.visibility = View.VISIBLE
                    generateAgainText.visibility = View.VISIBLE
                }

                else -> {
                    container.visibility = View.VISIBLE
                    errorTips.visibility = View.GONE
                    // The loading shell uses the owner's fixed loadingHeight instead of any video
                    // dimensions.
                    WorksAdapter.setViewSize(holder.binding, owner.getSpacing(), owner.loadingHeight)
                    videoImage.layoutParams?.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    videoImage.adjustViewBounds = false
                    videoImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    // Clears any thumbnail left from a recycled row, because the view is only
                    // hidden, not reset elsewhere.
                    videoImage.setImageDrawable(null)
                    playIcon.visibility = View.GONE
                    videoImage.visibility = View.GONE
                    blurView.visibility = View.VISIBLE
                    blurView.setBlurEnabled(false)
                    lottieView.visibility = View.VISIBLE
                    // Same guard as the multi-image layout: the animation is only started when it
                    // isn't already running.
                    if (!lottieView.isAnimating) {
                        lottieView.playAnimation()
                    }
                    stateText.visibility = View.VISIBLE
                    createTimeTips.visibility = View.VISIBLE
                    editAgainText.visibility = View.GONE
                    generateAgainText.visibility = View.GONE
                }
            }
        }
}
