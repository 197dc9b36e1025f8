/*
 * Glide listener of the image grids (HotChildAdapter rows, type 0; MyWorksAdapter cells, type 1):
 * when an image has loaded with a positive intrinsic size, it registers a one-shot pre-draw
 * ClickListener of that type on [view], which sizes it from the image's dimensions just before it
 * next draws. Failures are left to Glide's normal handling.
 */
package app.banner.hot

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PreDrawSizeLoadListener(
    private val view: View,
    private val target: Any,
    private val owner: Any,
    private val type: Int,
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?,
        dataSource: DataSource, isFirstResource: Boolean,
    ): Boolean {
        val sourceWidth = resource.intrinsicWidth
        val sourceHeight = resource.intrinsicHeight
        // Drawables with no intrinsic size report -1, so they skip the pre-draw step.
        if (sourceWidth > 0 && sourceHeight > 0) {
            OneShotPreDrawListener.add(view, ClickListener(view, this.target, owner, sourceWidth, sourceHeight, type))
        }
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean,
    ): Boolean = false
}
