/*
 * Click and config callback for the works list and the title bar, stored as a plain function
 * value. The constructor parameters are untyped and are cast inside invoke according to kind, so a
 * caller must pass the matching owner, parcel and value types or a ClassCastException is thrown.
 * Both works branches look up the works again in the activity's text-to-image adapter by id, mark
 * the chosen image and open the detail screen.
 */
package app.gallavel

import android.os.Parcelable
import com.drasalio.android.common.widget.CommonTitleBar
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.entity.works.MyWorksImage
import com.yt.aispeed.data.response.AdditionalConfigResp
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.router.FeatureType

/**
 * Shared callback whose behaviour is chosen by [kind]:
 * 0 and 1 open the text-to-image works detail for the clicked image (1 only for a successful image),
 * any other kind sets the title bar text from the menu configuration.
 */
class ItemClickHandler(
    val owner: Any,
    val parcel: Parcelable,
    val value: Any?,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Convenience form for a click on a successful image: the arguments are rearranged into owner
     * = adapter, parcel = works, value = image, with kind 1.
     */
    constructor(image: MyWorksImage, adapter: WorksAdapter, works: MyWorks) : this(adapter, works, image, 1)

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val adapter = owner as WorksAdapter
                val works = parcel as MyWorks
                // The image may be null here, and a null image id never matches, so the selection
                // falls back to -1 below.
                val image = value as MyWorksImage?
                val worksId = works.id
                val imageId = image?.id
                // A works without an id, or an adapter without textToImage, produces no action.
                if (worksId != null) {
                    adapter.textToImage?.let { textToImage ->
                        val activity = textToImage.activity
                        // Uses the works instance currently held in the adapter's items, not the
                        // captured one, so the detail shows the latest list data; if nothing
                        // matches, nothing happens.
                        activity.mText2ImgAdapter.items.find {
                            it.id == worksId
                        }?.let { currentWorks ->
                            if (FeatureType.Companion.safeParse(currentWorks.templateType) != FeatureType.TEXT2IMG) return@let
                            val workImages = (currentWorks.promptToImage?.filter {
                                it.isStatusSuccess
                            } ?: emptyList<MyWorksImage>())
                            // With no successful images there is nothing to preview, so nothing
                            // opens.
                            if (workImages.isEmpty()) return@let
                            val currentImage = workImages.find { img ->
                                img.id == imageId
                            }
                            // Falls back to -1 when the clicked image is not among the successful
                            // ones; for example, image id 7 with successful ids 3 and 5 gives -1.
                            val selectImageId = (currentImage?.id ?: -1 as Int)
                            // The selection is written onto the list's works object before the
                            // detail screen is started with it.
                            currentWorks.textToImageSelectImageId = selectImageId
                            MyWorksDetailsActivity.startWorksDetail(activity, currentWorks, true, true, activity.imagePickLauncher)
                            AnalyticsReporter.reportEvent("speed_vincentFigure_img_click")
                        }
                    }
                }
            }
            1 -> {
                val image = value as MyWorksImage
                val adapter = owner as WorksAdapter
                val works = parcel as MyWorks
                // Unlike kind 0, clicks on images that have not succeeded are ignored entirely.
                if (image.isStatusSuccess) {
                    val worksId = works.id
                    val imageId = image.id
                    if (worksId != null) {
                        adapter.textToImage?.let { textToImage ->
                            val activity = textToImage.activity
                            activity.mText2ImgAdapter.items.find {
                                it.id == worksId
                            }?.let { currentWorks ->
                                if (FeatureType.Companion.safeParse(currentWorks.templateType) != FeatureType.TEXT2IMG) return@let
                                val workImages = (currentWorks.promptToImage?.filter {
                                    it.isStatusSuccess
                                } ?: emptyList<MyWorksImage>())
                                if (workImages.isEmpty()) return@let
                                val currentImage = workImages.find { img ->
                                    img.id == imageId
                                }
                                val selectImageId = (currentImage?.id ?: -1 as Int)
                                currentWorks.textToImageSelectImageId = selectImageId
                                MyWorksDetailsActivity.startWorksDetail(activity, currentWorks, true, true, activity.imagePickLauncher)
                                AnalyticsReporter.reportEvent("speed_vincentFigure_img_click")
                            }
                        }
                    }
                }
            }
            else -> {
                // Here arg carries the config response, while value is an optional fallback title.
                val titleBar = owner as CommonTitleBar
                val featureType = parcel as FeatureType
                val title = value as CharSequence?
                val resp = arg as AdditionalConfigResp?
                var menuName: String? = null
                // When the response is null or has no menus, the title bar is left untouched, so
                // neither the fallback title nor the description is applied.
                if (resp != null && !resp.menus.isNullOrEmpty()) {
                    val menus = resp.menus
                    if (menus != null) {
                        // The first menu whose templateType equals the feature's typeId is used; a
                        // null or blank name is ignored.
                        val item = menus.find { it.templateType == featureType.typeId }
                        if (item != null) {
                            val name = item.name
                            if (name != null && !name.isBlank()) {
                                menuName = name
                            }
                        }
                    }
                    // Prefer the configured menu name, then the given title, then the feature description
                    titleBar.setTitleText(menuName ?: title ?: featureType.description)
                }
            }
        }
    }
}
