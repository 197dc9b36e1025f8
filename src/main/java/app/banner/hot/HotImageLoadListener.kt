/*
 * Glide listener of the hot grid's rows (HotChildAdapter): when a row's image has loaded with a
 * positive intrinsic size, it registers a one-shot pre-draw ClickListener (type 0) on the image
 * view, which sizes the row from the image's dimensions just before the view next draws. Failures
 * are left to Glide's normal handling.
 */
package app.banner.hot

import android.graphics.drawable.Drawable
import androidx.core.view.OneShotPreDrawListener
import app.databinding.HotChildItemBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class HotImageLoadListener(
    private val owner: HotChildAdapter,
    private val binding: HotChildItemBinding,
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?,
        dataSource: DataSource, isFirstResource: Boolean,
    ): Boolean {
        val imageView = binding.image
        val sourceWidth = resource.intrinsicWidth
        val sourceHeight = resource.intrinsicHeight
        // Drawables with no intrinsic size report -1, so they skip the pre-draw step.
        if (sourceWidth > 0 && sourceHeight > 0) {
            OneShotPreDrawListener.add(imageView, ClickListener(imageView, imageView, owner, sourceWidth, sourceHeight, 0))
        }
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean,
    ): Boolean = false
}
