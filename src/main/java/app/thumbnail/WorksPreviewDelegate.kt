/*
 * Binds a WorksInspirationPreview into a preview cell. A null model, or one without a display
 * resource, hides the whole root; otherwise mediaType picks the loader. Images, and videos without
 * shouldLoadVideoFrameCover, load displayThumbnailUrl through ImageParcelUtils.loadImage, while
 * other videos load a frame from displayVideoUrl. playIcon is shown only for videos.
 */
package app.thumbnail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.ItemWorksInspirationPreviewBinding
import app.util2.ImageParcelUtils
import com.yt.aispeed.data.entity.works.WorksInspirationPreview
import java.util.concurrent.TimeUnit

class WorksPreviewDelegate : BindingAdapter() {

    override fun createBinding(context: Context, group: ViewGroup, inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        return ItemWorksInspirationPreviewBinding.inflate(inflater, group, false)
    }

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        val model = item as WorksInspirationPreview?
        val binding = holder.binding as ItemWorksInspirationPreviewBinding
        if (model == null || model.hasDisplayResource.not()) {
            binding.root.setVisibility(View.GONE)
            return
        }

        val root = binding.root
        val playIcon = binding.playIv
        val image = binding.imageIv

        // Set explicitly, since a holder hidden by an earlier bindItem call would otherwise stay
        // GONE.
        root.setVisibility(View.VISIBLE)
        when (model.mediaType) {
            WorksInspirationPreview.MediaType.IMAGE -> {
                // Cleared here because an earlier video bind on this holder may have left it
                // visible.
                playIcon.setVisibility(View.GONE)
                ImageParcelUtils.loadImage(image, model.displayThumbnailUrl, 0, 46)
            }
            WorksInspirationPreview.MediaType.VIDEO -> {
                playIcon.setVisibility(View.VISIBLE)
                if (model.shouldLoadVideoFrameCover) {
                    // 1000 ms converted to microseconds, i.e. 1,000,000.
                    val frameTime = TimeUnit.MILLISECONDS.toMicros(1000L)
                    ImageParcelUtils.loadVideoFrame(image, model.displayVideoUrl, frameTime, 1020)
                } else {
                    ImageParcelUtils.loadImage(image, model.displayThumbnailUrl, 0, 46)
                }
            }
        }
    }
}
