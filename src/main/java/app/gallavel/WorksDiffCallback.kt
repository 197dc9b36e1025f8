/*
 * Supplies DiffUtil item callbacks for several list types from one class, where kind chooses both
 * the expected item type and the comparison rules. areItemsTheSame decides identity, mostly by id.
 * areContentsTheSame, which DiffUtil consults only for items already judged the same, decides
 * whether a rebind is needed. Items of a type other than the one kind expects fail with a
 * ClassCastException.
 */
package app.gallavel

import androidx.recyclerview.widget.DiffUtil
import com.yt.aispeed.data.entity.pelravik.PelraVikUserIpSkin
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig
import com.yt.aispeed.data.entity.pelravik.PelraVikIpImageCategory
import com.yt.aispeed.data.entity.pelravik.PelraVikIpImageTemplate
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.data.entity.works.MyWorks

/**
 * Diff callback for several list item types; [kind] selects which item type and comparison is used.
 */
class WorksDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> {
                val works = oldItem as MyWorks
                val works1 = newItem as MyWorks
                // Only status, image count, text and model config id are compared, so changes to
                // other fields in a kind 0 list are not redrawn.
                works.createStatus == works1.createStatus &&
                    works.imageVideo?.images?.size == works1.imageVideo?.images?.size &&
                    works.text == works1.text &&
                    works.imageVideo?.aiModelConfigId == works1.imageVideo?.aiModelConfigId
            }
            1 -> {
                val works = oldItem as MyWorks
                val works1 = newItem as MyWorks
                // The scalar fields are checked first; the prompt images are compared one by one
                // only if all of them match.
                if (works.createStatus == works1.createStatus &&
                    works.templateType == works1.templateType &&
                    works.acsId == works1.acsId &&
                    works.text == works1.text &&
                    works.consumeGold == works1.consumeGold &&
                    works.pictureUrlWatermark == works1.pictureUrlWatermark &&
                    works.imgInfoArr == works1.imgInfoArr &&
                    works.worksCreateTimeText == works1.worksCreateTimeText &&
                    works.relationWordsId == works1.relationWordsId &&
                    works.imageVideo == works1.imageVideo
                ) {
                    val promptToImage = works.promptToImage
                    val promptToImage1 = works1.promptToImage
                    // The same list instance, including both being null, counts as equal without
                    // further inspection.
                    if (promptToImage !== promptToImage1) {
                        // One null list or differing sizes, for example 3 images against 4, means
                        // the contents changed.
                        if (promptToImage == null || promptToImage1 == null || promptToImage.size != promptToImage1.size) {
                            return false
                        }
                        // Images are paired by position, so reordering the same images counts as a
                        // content change; each pair must match on every listed field.
                        promptToImage.zip(promptToImage1).all { (image, image1) ->
                            image.id == image1.id && image.status == image1.status && image.watermarkUrl == image1.watermarkUrl && image.imageUrl == image1.imageUrl && image.size == image1.size && image.style == image1.style && image.refImage == image1.refImage && image.refType == image1.refType && image.refImageMulti == image1.refImageMulti && image.aiModelConfigId == image1.aiModelConfigId && image.aiModelName == image1.aiModelName && image.imgInfoArr == image1.imgInfoArr && image.errorMsg == image1.errorMsg && image.errorCode == image1.errorCode
                        }
                    } else {
                        true
                    }
                } else {
                    false
                }
            }
            2 -> (oldItem as Txt2ImageGallaVelConfig) == (newItem as Txt2ImageGallaVelConfig)
            3 -> {
                val category = oldItem as PelraVikIpImageCategory
                val category1 = newItem as PelraVikIpImageCategory
                // isSelected is checked explicitly in addition to equality, so a change in
                // selection always triggers a rebind.
                category == category1 && category.isSelected == category1.isSelected
            }
            4 -> {
                val template = oldItem as PelraVikIpImageTemplate
                val template1 = newItem as PelraVikIpImageTemplate
                // The VIP and custom-entry flags are checked on top of equality.
                template == template1 && template.isVip == template1.isVip &&
                    template.isCustomEntry == template1.isCustomEntry
            }
            5 -> (oldItem as PelraVikUserIpSkin) == (newItem as PelraVikUserIpSkin)
            6 -> {
                val image = oldItem as UserIpImage
                val image1 = newItem as UserIpImage
                // The default flag is checked on top of equality.
                image == image1 && image.isDefault == image1.isDefault
            }
            else -> (oldItem as MyWorks) == (newItem as MyWorks)
        }
    }

    /**
     * Identity rules differ per kind; for any kind outside 0 to 6, works are matched by id.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> (oldItem as MyWorks).id == (newItem as MyWorks).id
            1 -> {
                val works = oldItem as MyWorks
                val works1 = newItem as MyWorks
                val id = works.id
                val id1 = works1.id
                // When either id is null, only the very same object counts as the same item, so
                // two works without ids are never merged.
                if (id != null && id1 != null) id == id1 else works === works1
            }
            2 -> {
                val config = oldItem as Txt2ImageGallaVelConfig
                val config1 = newItem as Txt2ImageGallaVelConfig
                // Two "add" entries are the same item; otherwise compare the url, falling back to the local path
                if (!config.showAdd || !config1.showAdd) {
                    if (config.showAdd == config1.showAdd) {
                        val source = config.url?.takeIf { !it.isBlank() } ?: config.path
                        val source1 = config1.url?.takeIf { !it.isBlank() } ?: config1.path
                        source != null && source == source1
                    } else {
                        false
                    }
                } else {
                    true
                }
            }
            3 -> {
                val category = oldItem as PelraVikIpImageCategory
                val category1 = newItem as PelraVikIpImageCategory
                // Both id and name must match, so a renamed category is treated as a new item.
                category.id == category1.id && category.name == category1.name
            }
            4 -> {
                val template = oldItem as PelraVikIpImageTemplate
                val template1 = newItem as PelraVikIpImageTemplate
                // The same id under a different templateType counts as a different item.
                template.id == template1.id && template.templateType == template1.templateType
            }
            5 -> (oldItem as PelraVikUserIpSkin).id == (newItem as PelraVikUserIpSkin).id
            6 -> {
                val image = oldItem as UserIpImage
                val image1 = newItem as UserIpImage
                // An image is identified by the pair of id and userImagesId.
                image.id == image1.id && image.userImagesId == image1.userImagesId
            }
            else -> (oldItem as MyWorks).id == (newItem as MyWorks).id
        }
    }
}
