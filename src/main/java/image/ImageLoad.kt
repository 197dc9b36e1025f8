/*
 * Loads an image address (remote URL or local path) into an ImageView with Glide, the loader the
 * rest of the app uses. A null address clears the view.
 */
package image

import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}
