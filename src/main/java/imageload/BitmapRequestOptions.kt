/*
 * The extra Glide request options a load adds when it loads its image as a Bitmap: they ask Glide
 * to decode the resource to a Bitmap.
 */
package imageload

import android.graphics.Bitmap
import com.bumptech.glide.request.RequestOptions

class BitmapRequestOptions : RequestOptions() {
    init {
        decode(Bitmap::class.java)
    }
}
