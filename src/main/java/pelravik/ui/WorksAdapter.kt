/*
 * Binds MyWorks items into fixed-size cells whose look depends on the work's state. Finished works
 * show their image and a short date. Works still being made show a blurred cover with a loading
 * animation and a time hint. Any other work shows a blurred cover with its failure reason. The
 * companion's loadBlurredCover hides the cover, loads a blurred image, and relies on
 * ImageLoadListener to show it again. The attach, detach and recycle hooks keep the animation
 * running only while a generating cell is on screen.
 */
package pelravik.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import app.gallavel.WorksDiffCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.qmdeve.blurview.transform.glide.BlurTransformation
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.utils.DateTimeUtils
import androidx.viewbinding.ViewBinding
import app.databinding.PelraVikUserIpWorkItemBinding

class WorksAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
) : BindingAdapter(diffCallback) {


    /**
     * This is computed once, on first use, and every cell shares this width.
     */
    private val itemWidth by lazy {
        // Two cells a row, 15 dp margins on the sides and 10 dp between them.
        (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)) / 2
    }

    private val itemHeight by lazy {
        // Height keeps a 14:10 width-to-height ratio using integer division: a width of 700 gives
        // 500, and a width of 100 gives 71.
        itemWidth * 10 / 14
    }

    override fun createBinding(context: Context, parent: ViewGroup, inflater: LayoutInflater): ViewBinding {
        return PelraVikUserIpWorkItemBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        val works = item as MyWorks? ?: return
        val binding = holder.binding as PelraVikUserIpWorkItemBinding

        val coverIv = binding.userIpWorkCoverIv
        val maskView = binding.userIpWorkMaskView
        val generatingContainer = binding.userIpWorkGeneratingContainer
        val generatingLoading = binding.userIpWorkGeneratingLoading
        val failedContainer = binding.userIpWorkFailedContainer
        val timeContainer = binding.userIpWorkTimeContainer

        // 统一应用宽高
        binding.root.apply {
            // This relies on the root already having layout params, which inflating against the
            // parent with attachToRoot false supplies. Reassigning them makes the view request a
            // new layout.
            val lp = this.layoutParams as ViewGroup.LayoutParams
            lp.width = itemWidth
            lp.height = itemHeight
            layoutParams = lp
        }

        when {
            // Branch order matters: a work flagged as both successful and creating is shown as
            // finished, and anything neither successful nor creating falls to the failed branch.
            works.isCreateSuccess() -> {
                coverIv.visibility = View.VISIBLE
                maskView.visibility = View.GONE
                generatingContainer.visibility = View.GONE
                failedContainer.visibility = View.GONE
                timeContainer.visibility = View.VISIBLE
                // Each branch sets every container's visibility and the animation state, because a
                // recycled cell may still carry a previous work's state.
                generatingLoading.stopAnimation()

                // Falls back field by field, skipping null or blank strings; createdAt is used as
                // it is, even if it is blank.
                val timeStr = works.createEndTime.takeIf { !it.isNullOrBlank() }
                    ?: works.updatedAt.takeIf { !it.isNullOrBlank() }
                    ?: works.createdAt
                binding.userIpWorkTimeTv.text = DateTimeUtils.formatDateTime(timeStr, "MM-dd")

                // Finished works load straight into a visible cover, with no blur and no listener,
                // unlike the other two branches.
                Glide.with(coverIv)
                    .load(works.pictureUrlWatermark ?: works.pictureUrl ?: works.img)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.img_load_default_placeholder)
                    .error(R.drawable.img_load_default_error)
                    .into(coverIv)
            }

            works.isCreating() -> {
                maskView.visibility = View.VISIBLE
                generatingContainer.visibility = View.VISIBLE
                failedContainer.visibility = View.GONE
                timeContainer.visibility = View.GONE

                // A null or blank time text falls back to the string resource; otherwise the text
                // follows the label on a new line.
                binding.userIpWorkGeneratingTv.text = if (!works.worksCreateTimeText.isNullOrBlank())
                    "生成中…\n" + works.worksCreateTimeText else
                    context.getString(R.string.video_create_time_tips_1)

                generatingLoading.startAnimation()

                loadBlurredCover(binding, works,position)
            }

            else -> {
                maskView.visibility = View.VISIBLE
                generatingContainer.visibility = View.GONE
                failedContainer.visibility = View.VISIBLE
                timeContainer.visibility = View.GONE
                generatingLoading.stopAnimation()

                binding.userIpWorkFailedTv.text = works.failReason.orEmpty()
                binding.userIpWorkFailedDeleteTv.visibility = View.GONE

                loadBlurredCover(binding, works, position)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val binding = (holder as? BaseItemViewHolder)?.binding as? PelraVikUserIpWorkItemBinding
        // Restarts the animation when a generating cell comes back on screen, since detaching
        // stopped it; finished and failed cells stay still.
        if (binding?.userIpWorkGeneratingContainer?.visibility == View.VISIBLE) {
            binding.userIpWorkGeneratingLoading.startAnimation()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val binding = (holder as? BaseItemViewHolder)?.binding as? PelraVikUserIpWorkItemBinding ?: return
        binding.userIpWorkGeneratingLoading.stopAnimation()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val binding = (holder as? BaseItemViewHolder)?.binding as? PelraVikUserIpWorkItemBinding ?: return
        binding.userIpWorkGeneratingLoading.stopAnimation()
    }

    companion object WorksAdapterCompanion{
        /**
         * 差异比较回调
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Any> = WorksDiffCallback(7)

        // 默认背景图片列表（使用项目中的blur图片）
        private val defaultBlurImages = listOf(
            R.drawable.img_default_blur_1,
            R.drawable.img_default_blur_2,
            R.drawable.img_default_blur_3,
            R.drawable.img_default_blur_4,
            R.drawable.img_default_blur_5,
            R.drawable.img_default_blur_6,
            R.drawable.img_default_blur_7,
            R.drawable.img_default_blur_8,
            R.drawable.img_default_blur_9,
            R.drawable.img_default_blur_10,
            R.drawable.img_default_blur_11,
            R.drawable.img_default_blur_12,
            R.drawable.img_default_blur_13,
            R.drawable.img_default_blur_14,
            R.drawable.img_default_blur_15,
            R.drawable.img_default_blur_16
        )
        /**
         * 加载模糊背景图片
         */
        private fun loadBlurredCover(binding: PelraVikUserIpWorkItemBinding, works: MyWorks,position:Int) {
            val coverIv = binding.userIpWorkCoverIv

            // 获取图片URL：优先使用watermark，其次pictureUrl，最后img
            val imageUrl = works.pictureUrlWatermark ?: works.pictureUrl ?: works.img
            // Chosen by position, so a cell without an image always gets the same background: with
            // 16 images, position 17 uses index 1, the second image.
            val defaultBlurImage = defaultBlurImages[position % defaultBlurImages.size] // 默认模糊背景
            // The load target is either a URL string or a drawable resource id, hence the Any
            // type; a blank URL counts as missing.
            val loadResource: Any = imageUrl?.takeIf { it.isNotBlank() } ?: defaultBlurImage

            // 清除之前的加载并隐藏封面
            Glide.with(coverIv).clear(coverIv)
            // Clearing first stops an earlier request for this view from finishing into the new
            // work's cell, and the null drawable keeps the old picture from showing while the
            // cover is hidden.
            coverIv.visibility = View.INVISIBLE
            coverIv.setImageDrawable(null)
            // 加载结束后由监听器显示封面
            val listener = ImageLoadListener(
                binding = binding,
            )
            // A URL and a resource id go through the same blurred request, so default backgrounds
            // are blurred just like real covers.
            Glide.with(coverIv)
                .`as`(Drawable::class.java)
                .load(loadResource)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(
                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    BlurTransformation(75f)
                )
                .listener(listener)
                .into(coverIv)
        }

    }
}
