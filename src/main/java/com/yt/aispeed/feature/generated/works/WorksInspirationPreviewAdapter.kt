/*
 * The work detail's horizontal strip of inspiration previews: each item shows its thumbnail, and
 * video items also show the play mark.
 */
package com.yt.aispeed.feature.generated.works

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemWorksInspirationPreviewBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.works.WorksInspirationPreview
import image.loadImage

/**
 * Fills the inspiration strip; the base adapter hands each bind a nullable item, so the bind works
 * on a null item too.
 */
class WorksInspirationPreviewAdapter :
    BaseQuickAdapter<WorksInspirationPreview, WorksInspirationPreviewAdapter.Holder>() {

    class Holder(val binding: ItemWorksInspirationPreviewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates with attachToRoot false, so the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemWorksInspirationPreviewBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int, item: WorksInspirationPreview?) {
        /**
         * A null item passes a null thumbnail URL to loadImage.
         */
        holder.binding.imageIv.loadImage(item?.thumbnailUrl)
        /**
         * Only VIDEO items show the play mark; other media types and a null item set it GONE,
         * which also resets a recycled row that showed it before.
         */
        holder.binding.playIv.visibility =
            if (item?.mediaType == WorksInspirationPreview.MediaType.VIDEO) View.VISIBLE else View.GONE
    }
}
