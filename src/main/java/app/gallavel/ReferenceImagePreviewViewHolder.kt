/*
 * Banner page holder of ReferenceImagePreviewAdapter: keeps the page's view binding, which the
 * adapter sets right after creating the holder and reads when it binds an image.
 */
package app.gallavel

import android.view.View
import app.databinding.ReferenceImagePreviewBinding
import com.yt.aispeed.data.entity.works.MyWorksImage
import com.zhpan.bannerview.BaseViewHolder

class ReferenceImagePreviewViewHolder(itemView: View) : BaseViewHolder<MyWorksImage>(itemView) {
    lateinit var binding: ReferenceImagePreviewBinding
}
