/*
 * Exposes GallaVelAdapter.DEFAULT, read again through the getter on each access.
 */
package app.gallavel

import androidx.recyclerview.widget.DiffUtil
import com.yt.aispeed.data.entity.works.MyWorks

object DiffCallbackHolder {
    @Suppress("UNCHECKED_CAST")
    val DIFF_CALLBACK: DiffUtil.ItemCallback<MyWorks>
        get() = GallaVelAdapter.DEFAULT as DiffUtil.ItemCallback<MyWorks>
}
