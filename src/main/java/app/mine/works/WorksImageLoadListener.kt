/*
 * Glide listener of the works grid's cells (MyWorksAdapter): when a cell's image has loaded with a
 * positive intrinsic size, it registers a one-shot pre-draw ClickListener (type 1) on the image
 * container, which sizes the container from the image's dimensions just before it next draws.
 * Failures are left to Glide's normal handling.
 */
package app.mine.works

import android.graphics.drawable.Drawable
import androidx.core.view.OneShotPreDrawListener
import app.banner.hot.ClickListener
import app.databinding.MyWorksAdapterBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class WorksImageLoadListener(
    private val owner: MyWorksAdapter,
    private val binding: MyWorksAdapterBinding,
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?,
        dataSource: DataSource, isFirstResource: Boolean,
    ): Boolean {
        val frameLayout = binding.imageContainer
        val sourceWidth = resource.intrinsicWidth
        val sourceHeight = resource.intrinsicHeight
        if (sourceWidth > 0 && sourceHeight > 0) {
            OneShotPreDrawListener.add(
                frameLayout, ClickListener(frameLayout, binding, owner, sourceWidth, sourceHeight, 1)
            )
        }
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean,
    ): Boolean = false
}
