/*
 * Turns a list of MyWorks entries into grid cells, showing either an in-progress/failed card or a
 * finished card depending on each entry's creation status. bindItem drives the cells and sizes
 * each image container from the entry's stored image dimensions at half the screen width. The
 * overrides b, c and e answer the preload interface with a target size, the entries to preload for
 * a position, and a request for each entry. Selection state lives on the MyWorks objects
 * themselves: setSelectionMode and toggleSelection change it, and getSelectedItems reads it back.
 * A shuffled placeholder queue is shared by all binds, and drawable animations start and stop as
 * holders attach and detach, or through the bulk methods.
 */
package app.mine.works

import app.banner.hot.PreDrawSizeLoadListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.works.CreationStatus
import com.yt.aispeed.data.entity.works.MyWorks
import app.databinding.MyWorksAdapterBinding
import com.yt.aispeed.router.FeatureType
import java.util.concurrent.TimeUnit

/**
 * Assumes every element of items is a MyWorks. The selection, preload and id methods cast without
 * checking, so any other element throws ClassCastException.
 */
class MyWorksAdapter : BindingAdapter(), ListPreloader.PreloadModelProvider<MyWorks>,
    ListPreloader.PreloadSizeProvider<MyWorks> {

    companion object {
        // 统一处理启动图标动画的方法
        private fun startDrawableAnimation(imageView: ImageView) {
            // runCatching swallows any exception from the drawable, so a failing animation never
            // interrupts binding or the attach callbacks.
            runCatching {
                val drawable = imageView.drawable
                // Checking isRunning first means repeated attach events or startAllAnimations
                // calls do not restart an animation that is already playing.
                if (drawable is Animatable && !drawable.isRunning) {
                    drawable.start()
                }
            }
        }

        // 统一处理停止图标动画的方法
        private fun stopDrawableAnimation(imageView: ImageView) {
            runCatching {
                val drawable = imageView.drawable
                if (drawable is Animatable && drawable.isRunning) {
                    drawable.stop()
                }
            }
        }


        private fun setItemHeight(adapterBinding: MyWorksAdapterBinding, height: Int) {
            adapterBinding.imageContainer.apply {
                // Assigns the height and calls requestLayout only when the height actually
                // changes, so rebinding an item of the same size triggers no extra layout pass.
                if (layoutParams.height != height) {
                    layoutParams.height = height
                    requestLayout()
                }
            }
        }
    }

    @JvmField
    var selectionMode = false

    /**
     * Half the system display width in pixels, used for the video-frame preload size in b and
     * LayoutSizeProvider's kind 0, e.g. 540 on a 1080-pixel-wide screen.
     */
    val baseWidth by lazy { Resources.getSystem().displayMetrics.widthPixels / 2 }
    private val placeholderAlpha by lazy { 0.5f }

    /**
     * Half of the context's display width, the cell width that every image height is scaled from;
     * 540 on a 1080-wide screen.
     */
    val itemWidth by lazy {
        context.resources.displayMetrics.widthPixels / 2
    }
    /**
     * Full width at a 16:9 ratio, used for in-progress and failed cards: 1080 * 9 / 16 = 607 after
     * integer division.
     */
    private val placeholderHeight by lazy {
        (context.resources.displayMetrics.widthPixels * 9) / 16
    }

    /**
     * Upper bound for the video-frame preload height, twice the system screen width (2160 on a
     * 1080-wide screen).
     */
    private val maxPreloadHeight by lazy { Resources.getSystem().displayMetrics.widthPixels * 2 }

    // 随机复用占位图资源
    private val pendingImageRes: ArrayDeque<Int> = ArrayDeque()
    private val usedImageRes: ArrayDeque<Int> = ArrayDeque()

    /**
     * Six placeholder drawables; refillImageRes shuffles them into pendingImageRes.
     */
    private val imageResIds by lazy {
        listOf(
            R.drawable.img_collect_1,
            R.drawable.img_collect_2,
            R.drawable.img_collect_3,
            R.drawable.img_collect_4,
            R.drawable.img_collect_5,
            R.drawable.img_collect_6
        )
    }

    /**
     * Stable ids are enabled before any binding so that getItemId is consulted. The queue is
     * filled here so the first status card has an entry to take.
     */
    init {
        // 设置 Adapter 支持 stable ids
        setHasStableIds(true)
        // 初始化待填充数据
        refillImageRes()
    }

    override fun createBinding(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): ViewBinding {
        return MyWorksAdapterBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(
        holder: BaseItemViewHolder,
        position: Int,
        item: Any?
    ) {
        // A null item runs none of the code below, so the holder keeps showing whatever it was
        // last bound to.
        val data = item as MyWorks?
        if (data != null) {
            val binding = holder.binding as MyWorksAdapterBinding
            // 选择模式相关
            binding.selectedImage.apply {
                this.isVisible = selectionMode
                this.isSelected = data.isSelected
            }
            // The delete mask follows selectionMode only, whether or not this particular item is
            // selected.
            binding.deleteMask.isVisible = selectionMode

            // 根据状态显示不同 UI
            when (data.createStatusSupport.getStatusEnum()) {
                // 创作中或失败
                CreationStatus.CREATING, CreationStatus.FAILED -> {
                    binding.generatingAnimation.startAnimation()
                    binding.playImage.isGone = true
                    binding.titleText.isGone = true
                    binding.timeText.isGone = true
                    if (binding.labelText.isVisible) {
                        binding.labelText.isGone = true
                    }
                    // The generating container and animation follow isCreating, while the
                    // exception container follows isCreateFailed, so this one branch serves both
                    // statuses.
                    binding.generatingContainer.isVisible = data.isCreating()
                    binding.generatingTimeText.apply {
                        // With a create-time text the label shows two lines, the in-progress text
                        // and then the time; with an empty text the string resource is used
                        // instead.
                        if (data.worksCreateTimeText.isNotEmpty()) {
                            this.text = "生成中…\n${data.worksCreateTimeText}"
                        } else {
                            this.text = this@MyWorksAdapter.context.getString(R.string.video_create_time_tips_1)
                        }
                    }
                    binding.generatingAnimation.isVisible = data.isCreating()
                    binding.exceptionContainer.isVisible = data.isCreateFailed()

                    binding.exceptionHintText.text = data.failReason ?: ""
                    // Status cards carry no image size, so the container uses the fixed 16:9
                    // placeholderHeight.
                    setItemHeight(binding, placeholderHeight)
                    // Each bind takes one drawable from the shared queue. After six binds the
                    // queue is empty and is refilled with a new shuffle, so placeholders vary
                    // between cards instead of following item position.
                    if (pendingImageRes.isEmpty()) {
                        refillImageRes()
                    }
                    val imgRes = pendingImageRes.removeFirst()
                    usedImageRes.addLast(imgRes)
                    Glide.with(context).clear(binding.imageView)
                    binding.imageView.setImageResource(imgRes)


                    binding.blurView.isVisible = true
                    // Blur setup errors are only printed; the card still shows the placeholder
                    // with the blur view visible.
                    try {
                        binding.blurView.setupWith(binding.blurTargetView)
                        binding.blurView.setBlurEnabled(true)?.apply {
                            setBlurRadius(25f)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // 创作成功
                CreationStatus.SUCCESS -> {
                    // 标签文本
                    binding.labelText.apply {
                        isVisible = data.templateTypeName?.isNotEmpty() == true
                        text = data.templateTypeName ?: ""
                    }
                    // 播放标识
                    when (FeatureType.safeParse(data.templateType)) {
                        // Only these feature types get the play icon; every other value hides it.
                        FeatureType.AUTO_VIDEO,
                        FeatureType.TALKING_VIDEO,
                        FeatureType.IMG2VIDEO,
                        FeatureType.AI_STORY_PRO,
                        FeatureType.AI_STORY_FAST,
                        FeatureType.LIP_SYNC,
                        FeatureType.PHOTO_DANCE,
                        FeatureType.PET_DANCE,
                        FeatureType.CREATIVE_VIDEO -> binding.playImage.isVisible = true
                        else -> binding.playImage.isVisible = false
                    }
                    // 标题
                    binding.titleText.apply {
                        text = data.title ?: ""
                        isVisible = true
                    }
                    // These resets undo what the creating/failed branch sets, because holders are
                    // reused between items of different status.
                    binding.timeText.isVisible = false
                    binding.generatingContainer.isVisible = false
                    binding.exceptionContainer.isVisible = false
                    binding.blurView.isVisible = false
                    binding.blurView.setBlurEnabled(false)

                    // A missing imgInfoArr or missing dimensions fall back to 0, which sends the
                    // load down the else branch with no fixed height.
                    val imgWidth = data.imgInfoArr?.width ?: 0
                    val imgHeight = data.imgInfoArr?.height ?: 0

                    // The watermarked picture is preferred, and img is used only when
                    // pictureUrlWatermark is null or empty. e picks its picture path the same way,
                    // so preload and bind request the same path.
                    val imagePathUrl = if (data.pictureUrlWatermark.isNullOrEmpty()) data.img else data.pictureUrlWatermark

                    if (imgWidth > 0 && imgHeight > 0) {
                        // 根据图片原始高宽，按宽度等比例缩放图片高度
                        val itemScale = (itemWidth.toFloat()) / imgWidth
                        val itemHeight = (itemScale * imgHeight).toInt()
                        setItemHeight(binding, itemHeight)

                        val alpha = placeholderAlpha
                        var builder = Glide.with(context)
                            .asDrawable()
                            .load(imagePathUrl)
                            .placeholder(R.drawable.img_load_default_placeholder_2)
                            .error(R.drawable.img_load_default_error)
                            .fallback(R.drawable.img_load_default_error)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .dontAnimate()
                        if (imgWidth > 0 && imgHeight > 0) {
                            // 缩小尺寸的缩略图
                            val placeholder = Glide.with(context)
                                .asDrawable()
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .load(imagePathUrl)
                            // The smaller request is built on the same path and given a tenth of
                            // the source dimensions, e.g. 100 and 150 for a 1000x1500 image. It is
                            // then combined through the R call into the builder used below.
                            builder = builder.thumbnail(placeholder.override(imgWidth / 10, imgHeight / 10).dontAnimate())
                        }
                        builder
                            .dontAnimate()
                            .into(binding.imageView)
                    } else {
                        // With unknown dimensions, no height is set on this path. The request
                        // carries a PreDrawSizeLoadListener built from this adapter and the binding.
                        var builder = Glide.with(context)
                            .asDrawable()
                            .load(imagePathUrl)
                            .placeholder(R.drawable.img_load_default_placeholder_2)
                            .error(R.drawable.img_load_default_error)
                            .fallback(R.drawable.img_load_default_error)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .dontAnimate()
                        if (imgWidth > 0 && imgHeight > 0) {
                            val placeholder = Glide.with(context)
                                .asDrawable()
                                .load(imagePathUrl)
                            builder = builder.thumbnail(placeholder.override(imgWidth / 10, imgHeight / 10))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .dontAnimate()
                        }

                        builder
                            .dontAnimate()
                            .listener(PreDrawSizeLoadListener(binding.imageContainer, binding, this, 1))
                            .into(binding.imageView)

                    }
                }

            }
        }
    }

    /**
     * 获取勾选的 works Id
     */
    fun getSelectedIds(): ArrayList<String> {
        // Ids are converted with toString and items whose id is null are skipped, so the result
        // can be shorter than getSelectedItems.
        return getSelectedItems().mapNotNullTo(ArrayList()) { it.id?.toString() }
    }

    /**
     * 获取已勾选的项
     */
    fun getSelectedItems(): ArrayList<MyWorks> {
        val selectedList = arrayListOf<MyWorks>()
        // The result follows the order of items, not the order in which entries were selected.
        items.forEach { any ->
            val works = any as MyWorks
            if (works.isSelected) {
                selectedList.add(works)
            }
        }
        return selectedList
    }

    /**
     * 停止所有图标动画
     */
    fun stopAllAnimations() {
        // Only holders that are visible now are touched; the others are handled by the attach and
        // detach callbacks. Any exception inside is swallowed, and the remaining holders are then
        // skipped.
        runCatching {
            // 获取所有可见的 ViewHolder，停止它们的图标动画
            recyclerView.getVisibleViewHolders().forEach { holder ->
                if (holder is BaseItemViewHolder && holder.binding is MyWorksAdapterBinding) {
                    val binding = holder.binding as MyWorksAdapterBinding
                    stopDrawableAnimation(binding.imageView)
                }
            }
        }
    }

    /**
     * 启动所有图标动画
     */
    fun startAllAnimations() {
        runCatching {
            // 获取所有可见的 ViewHolder，启动它们的图标动画
            recyclerView.getVisibleViewHolders().forEach { holder ->
                if (holder is BaseItemViewHolder && holder.binding is MyWorksAdapterBinding) {
                    val binding = holder.binding as MyWorksAdapterBinding
                    startDrawableAnimation(binding.imageView)
                }
            }
        }
    }

    /**
     * Both queues are cleared before a freshly shuffled copy of the six ids is added, so
     * pendingImageRes never holds more than six entries.
     */
    private fun refillImageRes() {
        pendingImageRes.clear()
        usedImageRes.clear()
        pendingImageRes.addAll(imageResIds.toMutableList().apply { shuffle() })
    }

    fun setSelectionMode(enabled: Boolean) {
        // Returning early on an unchanged value avoids rebinding every row.
        if (selectionMode == enabled) return
        selectionMode = enabled
        // Leaving selection mode clears every flag, so getSelectedItems returns an empty list
        // afterwards.
        if (!enabled) {
            items.forEach { (it as MyWorks).isSelected = false }
        }
        // Rebinds every row so that the selectedImage and deleteMask visibility follow the new
        // mode.
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * A position outside items changes nothing and notifies nothing. The loop walks the whole list
     * even after it finds the match.
     */
    fun toggleSelection(position: Int) {
        items.forEachIndexed { index, any ->
            val works = any as MyWorks
            if (index == position) {
                works.isSelected = !works.isSelected
                notifyItemChanged(position)
            }
        }
    }

    // 预加载：告诉 Glide 当前 item 对应的 size，尺寸未知时返回 null
    override fun getPreloadSize(item: MyWorks, adapterPosition: Int, perItemPosition: Int): IntArray? {
        // Returns null when the dimensions are unknown, using the same zero fallback as bindItem.
        val works = item
        val imgWidth = works.imgInfoArr?.width ?: 0
        val imgHeight = works.imgInfoArr?.height ?: 0
        if (imgWidth > 0 && imgHeight > 0) {
            // 视频帧预加载
            if (works.preloadModel == 2) {
                // Multiplying before dividing keeps precision: baseWidth 540 and a 720x1280 frame
                // give 540 * 1280 / 720 = 960.
                val preloadHeight = baseWidth * imgHeight / imgWidth
                // Example: a 100x1000 frame would need 5400, which is above 2160 on a 1080-wide
                // screen, so the raw 100x1000 is returned.
                if (preloadHeight > maxPreloadHeight){
                    // 超过最大预加载高度时直接使用原始大小
                    return intArrayOf(imgWidth, imgHeight)
                }
                return intArrayOf(baseWidth, preloadHeight)
            }
            // 图片预加载
            val itemScale = (itemWidth.toFloat()) / imgWidth
            val itemHeight = (itemScale * imgHeight).toInt()
            return intArrayOf(itemWidth, itemHeight)
        }
        return null
    }

    override fun getPreloadItems(position: Int): List<MyWorks> {
        // Positions past the end yield nothing to preload.
        if (position >= items.size) return emptyList()
        // 预加载组件，根据 position 返回要预加载的数据列表
        val works = items[position] as MyWorks
        // Both copies are produced only when img, videoUrl and pictureUrlWatermark are all
        // non-empty. copy leaves the list entry untouched and marks one copy for the picture path
        // (1) and one for the video frame (2); b and e branch on that value.
        return if (!works.img.isNullOrEmpty()
            && !works.videoUrl.isNullOrEmpty()
            && !works.pictureUrlWatermark.isNullOrEmpty()
            ) {
            listOf(
                works.copy(preloadModel = 1),
                works.copy(preloadModel = 2)
            )
        } else emptyList()
    }

    override fun getPreloadRequestBuilder(item: MyWorks): RequestBuilder<*> {
        // 根据传入的数据，构建 Glide 请求
        val works = item
        // Any preloadModel other than 2 falls through to the picture request. The frame offset is
        // 1_000 milliseconds converted to 1,000,000 microseconds.
        return if (works.preloadModel == 2) {
            // 视频取 1 秒处的帧
            Glide.with(context)
                .asBitmap()
                .load(works.videoUrl)
                .frame(TimeUnit.MILLISECONDS.toMicros(1_000))
        } else {
            // Uses the same watermark-first choice as bindItem.
            val path = if (works.pictureUrlWatermark.isNullOrEmpty()) works.img
            else works.pictureUrlWatermark
            Glide.with(context)
                .asDrawable()
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        }
    }

    /**
     * 有 id 时以 works id 作为 stable id，否则使用 position
     */
    override fun getItemId(position: Int): Long {
        // Example: an item with id 42 gets stable id 42, while one with a null id at position 3
        // gets 3. Ids must stay unique across items for the stable ids to hold.
        if (items.isNotEmpty() && items.size > position && (items[position] as MyWorks).id != null) {
            return (items[position] as MyWorks).id?.toLong() ?: position.toLong()
        }
        return position.toLong()
    }

    /**
     * 当 ViewHolder 进入屏幕时启动动画
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Starting on attach covers holders that scroll back into view, whose animation was
        // stopped when they detached.
        super.onViewAttachedToWindow(holder)
        if (holder is BaseItemViewHolder) {
            val binding = holder.binding
            if (binding is MyWorksAdapterBinding) {
                startDrawableAnimation(binding.imageView)
            }
        }
    }

    /**
     * 当 ViewHolder 离开屏幕时停止动画
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Stopping on detach keeps cells that are off screen from running their drawable
        // animations.
        super.onViewDetachedFromWindow(holder)
        if (holder is BaseItemViewHolder) {
            val binding = holder.binding
            if (binding is MyWorksAdapterBinding) {
                stopDrawableAnimation(binding.imageView)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }
}
