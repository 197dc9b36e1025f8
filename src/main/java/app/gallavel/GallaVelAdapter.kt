/*
 * Shows a row of reference images for image generation, with one shared "add" entry (the config
 * flagged showAdd) kept after the images while the limit allows. The limit is maxCount unless
 * unlimited is true or maxCount is 0 or less, in which case it is Int.MAX_VALUE. Every method that
 * adds or removes images calls updateAddButton or rebuilds the list, so the add entry appears or
 * disappears as the count crosses the limit. In IMG_TO_VIDEO mode each image's label depends on
 * the total image count, so changes re-bind every row.
 */
package app.gallavel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.GallaVelItemBinding
import com.bumptech.glide.Glide
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig

class GallaVelAdapter(val displayMode: DisplayMode) : BindingAdapter() {

    /**
     * Image limit, applied only after unlimited is cleared; setMaxCount does both.
     */
    @JvmField
    var maxCount = 0
    
    /**
     * The single add-entry instance placed in the list, so it can be found again by its showAdd
     * flag.
     */
    @JvmField
    val addConfig = Txt2ImageGallaVelConfig(showAdd = true)

    @JvmField
    var unlimited = true

    init {
        add(addConfig)
    }

    /**
     * A null item binds nothing. The add entry shows the add drawable with the delete button, mask
     * and label hidden. Image entries load path, or url when path is null.
     */
    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        item as Txt2ImageGallaVelConfig? ?: return

        (holder.binding as GallaVelItemBinding).apply {
            val ivDelete = this.ivDelete
            val frameTips = this.referenceImgFrameTips
            val imgAdd = this.ivImage

            ivDelete.visibility = if (!item.showAdd) View.VISIBLE else View.GONE
            this.clMaskReplaceContainer.visibility =
                if (!item.showAdd && item.showMask) View.VISIBLE else View.GONE

            if (item.showAdd) {
                imgAdd.setImageResource(R.drawable.img_add_reference)
                frameTips.visibility = View.GONE
                return
            }

            Glide.with(imgAdd).load(item.path ?: item.url).into(imgAdd)
            // Labels only show in IMG_TO_VIDEO mode for unmasked images. Position is the adapter
            // position, and the images come before the add entry. With 1 image, position 0 gets
            // the first label. With 2 images, positions 0 and 1 get two different labels. With 3
            // or more, every image gets the same third label.
            val frameTypeStr = if (displayMode == DisplayMode.IMG_TO_VIDEO && !item.showMask) {
                val imageList = getImageItems()
                val size = imageList.size
                when {
                    size == 1 && position == 0 -> "首帧"
                    size == 2 && position == 0 -> "首帧"
                    size == 2 && position == 1 -> "尾帧"
                    size >= 3 -> "参考图"
                    else -> null
                }
            } else null

            referenceImgFrameTipsText.text = frameTypeStr ?: ""
            frameTips.visibility = if (frameTypeStr != null) View.VISIBLE else View.GONE
        }
    }

    override fun createBinding(
        context: Context,
        group: ViewGroup,
        inflater: LayoutInflater
    ): ViewBinding {
        val binding = GallaVelItemBinding.inflate(inflater, group, false)
        return binding
    }

    /**
     * Adds images up to the free slots. For example, with maxCount 3, 2 images and 4 offered: 1
     * slot is free, so only the first one is added. Images go in before the add entry, so the add
     * entry stays last.
     */
    fun addItems(items: ArrayList<Txt2ImageGallaVelConfig>) {
        if (items.isNotEmpty()) {
            val maxAllowed = if (unlimited || maxCount <= 0) Int.MAX_VALUE else maxCount
            val availableSlots = (maxAllowed - getImageItems().size).coerceAtLeast(0)
            
            if (availableSlots > 0) {
                val toAdd = items.take(availableSlots)
                
                // Add before the "Add" button
                val addIndex = this.items.indexOfFirst { (it as Txt2ImageGallaVelConfig).showAdd }
                if (addIndex != -1) {
                    if (addIndex > this.items.size || addIndex < 0) {
                        throw IndexOutOfBoundsException("position: $addIndex. size:${this.items.size}")
                    }
                    if (toAdd.isNotEmpty()) {
                        addAll(addIndex, toAdd)
                    }
                } else {
                    addAll(toAdd)
                }
                
                // Removes the add entry if this insert reached the limit.
                updateAddButton()
                if (displayMode == DisplayMode.IMG_TO_VIDEO) {
                    // Existing rows' labels depend on the new total, so all rows are re-bound.
                    notifyItemRangeChanged(0, itemCount)
                }
            }
        }
    }

    /**
     * Appends the add entry when under the limit and it is missing. Removes it when at or over the
     * limit and it is present. In other cases nothing changes.
     */
    fun updateAddButton() {
        val maxAllowed = if (unlimited || maxCount <= 0) Int.MAX_VALUE else maxCount
        val hasAddButton = items.any { (it as Txt2ImageGallaVelConfig).showAdd }
        val currentImageCount = getImageItems().size

        if (currentImageCount < maxAllowed && !hasAddButton) {
            add(addConfig)
        } else if (currentImageCount >= maxAllowed && hasAddButton) {
            val index = items.indexOfFirst { (it as Txt2ImageGallaVelConfig).showAdd }
            if (index != -1) removeAt(index)
        }
    }

    /**
     * Everything except the add entry, in adapter order. Positions here differ from adapter
     * positions only when the add entry sits before an image.
     */
    fun getImageItems(): ArrayList<Txt2ImageGallaVelConfig> {
        return ArrayList(items.map { it as Txt2ImageGallaVelConfig }.filter { !it.showAdd })
    }

    /**
     * This limit comes from maxCount alone, with unlimited not checked. For example, with maxCount
     * 2 and 3 images, only the first 2 are kept and no add entry is added.
     */
    fun setItems(newItems: ArrayList<Txt2ImageGallaVelConfig>) {
        val filteredItems = newItems.filter { !it.showAdd }
        val maxAllowed = if (maxCount > 0) maxCount else Int.MAX_VALUE
        val imagesToDisplay = filteredItems.take(maxAllowed)
        
        val finalList = ArrayList(imagesToDisplay)
        if (maxCount <= 0 || finalList.size < maxCount) {
            finalList.add(addConfig)
        }
        super.submitList(finalList, null)
    }

    /**
     * The index counts images only. It is mapped to an adapter position through indexOf, which
     * finds the first equal item. After removal, the add entry is restored if the count drops
     * below the limit.
     */
    fun removeImage(index: Int) {
        val imageItems = getImageItems()
        if (index in imageItems.indices) {
            val item = imageItems[index]
            val actualIndex = items.indexOf(item)
            if (actualIndex != -1) {
                removeAt(actualIndex)
                updateAddButton()
                if (displayMode == DisplayMode.IMG_TO_VIDEO) {
                    notifyItemRangeChanged(0, itemCount)
                }
            }
        }
    }

    /**
     * Drops any add entries passed in, trims to the limit, and appends addConfig only when there
     * is room left.
     */
    @JvmName("submitImages")
    fun submitList(newList: List<Txt2ImageGallaVelConfig>) {
        val maxAllowed = if (unlimited || maxCount <= 0) Int.MAX_VALUE else maxCount
        val filteredList = newList.filter { !it.showAdd }
        val imagesToDisplay = filteredList.take(maxAllowed)
        
        val finalList = ArrayList(imagesToDisplay)
        if (imagesToDisplay.size < maxAllowed) {
            finalList.add(addConfig)
        }
        super.submitList(finalList, null)
    }

    /**
     * Clears unlimited, so a positive max applies from now on, while 0 or less still means no
     * limit. Current images beyond max are dropped from the end.
     */
    fun setMaxCount(max: Int) {
        this.maxCount = max
        this.unlimited = false
        // Refresh list to enforce new limit
        val currentImages = getImageItems()
        val filteredList = currentImages.take(if (unlimited || maxCount <= 0) Int.MAX_VALUE else maxCount)
        val finalList = ArrayList<Any>(filteredList)
        if (filteredList.size < (if (unlimited || maxCount <= 0) Int.MAX_VALUE else maxCount)) {
            finalList.add(addConfig)
        }
        super.submitList(finalList, null)
    }

    /**
     * The index is an adapter position. Null or the add entry is ignored. Otherwise the entry is
     * replaced by a copy built from the new path and url, in place or through the differ, as in
     * addItems.
     */
    fun updateImage(index: Int, imagePath: String, url: String?) {
        val item = items.getOrNull(index) as Txt2ImageGallaVelConfig?
        if (item != null && !item.showAdd) {
            val updatedItem = item.copy(false, imagePath, url, null, false)
            if (index < 0 || index >= items.size) {
                throw IndexOutOfBoundsException("position: $index. size:${items.size}")
            }
            set(index, updatedItem)
            updateAddButton()
        }
    }

    /** Which panel the adapter serves; image-to-video labels each image with its frame role. */
    enum class DisplayMode {
        TEXT_TO_IMG, IMG_TO_VIDEO
    }

    companion object {
        @JvmField
        val DEFAULT = WorksDiffCallback(2)
    }
}
