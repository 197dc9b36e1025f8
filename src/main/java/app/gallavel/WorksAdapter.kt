/*
 * Adapts a list of MyWorks entries for a RecyclerView. Items are diffed off the main thread
 * through the supplied DiffUtil callback, and each of three view types is handed to a
 * MyWorksDelegate. Bind code calls the companion helpers: bindWatermarks fills a
 * MultiRatioImageViewGroup's image views by index from promptToImage, and setViewSize resizes a
 * video item's container. loadImage fetches an image through Glide and can add a low-resolution
 * thumbnail. bindImageClicks wires each image view to an ItemClickHandler.
 */
package app.gallavel

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drasalio.android.common.widget.MultiRatioImageViewGroup
import com.google.android.datatransport.runtime.v_2
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.SizeEntity
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.create.text2img.TextToImageResultListener
import com.yt.aispeed.pop.DefaultValueProvider
import app.databinding.ItemText2imgTypeVideoBinding
import app.ui2.ViewUtils
import app.quickadapter.BaseBinderAdapter

class WorksAdapter(diffCallback: DiffUtil.ItemCallback<MyWorks>) : BaseBinderAdapter<MyWorks>(
    emptyList(),
    AsyncDifferConfig.Builder(diffCallback).build()
) {

    companion object {
        val TYPE_HEADER = DefaultDiffCallback(0)
        val TYPE_PROMPT = DefaultDiffCallback(1)


        /**
         * Pairs each promptToImage entry with the image view at the same index. Entries past the
         * last view are skipped, and a null list leaves every view untouched. Every status branch
         * resets both background and drawable, so a recycled view keeps nothing from its previous
         * item.
         */
        fun bindWatermarks(item: MyWorks, multiRatioImageViewGroup: MultiRatioImageViewGroup) {
            item.promptToImage?.forEachIndexed { index: Int, watermark1 ->
                val imageView = multiRatioImageViewGroup.imageViews.getOrNull(index)
                val status = watermark1.isStatusSuccess()
                if (status) {
                    if (imageView != null) {
                        imageView.background = null
                        Glide.with(imageView)
                            .load(watermark1.watermarkUrl)
                            .error(R.drawable.ic_image_load_error_generate_85)
                            .fallback(R.drawable.ic_image_load_error_generate_85)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imageView)
                    }
                } else if(watermark1.isStatusPending()){
                    if (imageView != null) {
                        imageView.setImageDrawable(null)
                        imageView.background = null
                    }
                }else {
                    if (imageView != null) {
                        // Failed entries get a dark fill behind the error drawable; the success
                        // and pending branches clear that background again when the view is
                        // reused.
                        imageView.setBackgroundColor(Color.parseColor("#2A2B2D"))
                        Glide.with(imageView)
                            .asDrawable()
                            .load(R.drawable.ic_image_load_error_generate_85)
                            .into(imageView)
                    }
                }
            }
        }

        fun setViewSize(
            binding: ItemText2imgTypeVideoBinding,
            widthPix: Int,
            heightPix: Int,
        ) {
            val mContainerView = binding.container
            // Writes the size and requests layout only when it changed, so rebinding an item of
            // the same size causes no extra layout pass. If layoutParams is null, the comparison
            // still passes and requestLayout runs with nothing written.
            if (mContainerView.layoutParams?.width != widthPix || mContainerView.layoutParams?.height != heightPix) {
                mContainerView.layoutParams?.width = widthPix
                mContainerView.layoutParams?.height = heightPix
                mContainerView.requestLayout()
            }
        }
    }

    fun loadImage(
        view: ImageView,
        url: String,
        sizeEntity: SizeEntity? = null,
        placeholderId: Int? = null,
        errorId: Int? = null,
        greyscale: Boolean = false
    ) {
        val context: Context = getContext()

        // Build main request
        var requestBuilder = Glide.with(context)
            .`as`(Drawable::class.java)
            .load(url)
            .h(placeholderId?: R.drawable.img_load_default_error)
            .i(errorId?: R.drawable.img_load_default_error)
            .diskCacheStrategy(DiskCacheStrategy.NONE)

        // A missing sizeEntity yields 0 for both sides, which skips the thumbnail below.
        val width = sizeEntity?.width ?: 0
        val height = sizeEntity?.height ?: 0

        // Add thumbnail preview with size-based scaling and cross-fade transition
        if (width > 0 && height > 0) {
            var thumbRequest = Glide.with(context)
                .`as`(Drawable::class.java)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(url)
                .override(width / 10, height / 10)

            // With greyscale set, hardware bitmaps are disallowed on the thumbnail here and on the
            // main request below.
            if (greyscale) {
                thumbRequest = thumbRequest.disallowHardwareConfig()
            }
            requestBuilder = requestBuilder.thumbnail(thumbRequest)
        }

        if (greyscale) {
            requestBuilder = requestBuilder.disallowHardwareConfig()
        }

        requestBuilder
            .g()
            .into(view)
    }

    var textToImage: TextToImageResultListener? = null

    val placeHolderView by lazy(DefaultValueProvider(12))
    private val spacing = lazy(WorksLazyInitializer(this, 0))

    fun getSpacing(): Int {
        // The lazy value is read as a Number and narrowed to Int.
        return (spacing.value as Number).toInt()
    }

    private val empty by lazy(DefaultValueProvider(13))
    private val footer by lazy(WorksLazyInitializer(this, 1))

    init {
        // Stable ids require getItemId to return the same id for an item across list updates.
        setHasStableIds(true)
        addItemType(0, MyWorksDelegate(this, 0))
        addItemType(1, MyWorksDelegate(this, 1))
        addItemType(2, MyWorksDelegate(this, 2))
        onItemViewTypeListener = v_2(22)
    }

    override fun getItemId(position: Int): Long {
        // Uses the item's id when present; a position outside the list or a null id falls back to
        // the position itself.
        return getItems().getOrNull(position)?.id?.toLong() ?: position.toLong()
    }

    fun bindImageClicks(item: MyWorks, multiRatioImageViewGroup: MultiRatioImageViewGroup) {
        // Installs one debounced click listener per image view, capturing that entry, this adapter
        // and the whole works item. Entries without a matching view get no listener.
        item.promptToImage?.forEachIndexed { index: Int, watermark1 ->
            val imageView = multiRatioImageViewGroup.imageViews.getOrNull(index)
            imageView?.let {
                ViewUtils.setDebouncedClickListener(it,
                    ItemClickHandler(watermark1, this, item)
                )
            }
        }
    }
}
