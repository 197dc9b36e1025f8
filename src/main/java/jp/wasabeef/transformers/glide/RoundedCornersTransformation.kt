/*
 * Rounds a bitmap's corners inside Glide: a RoundedCorners transformer is built from the
 * constructor arguments and given to BaseTransformation, and each transform call fills a bitmap
 * taken from Glide's pool.
 */
package jp.wasabeef.transformers.glide

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import jp.wasabeef.transformers.core.RoundedCorners
import jp.wasabeef.transformers.core.bitmapConfig
import jp.wasabeef.transformers.types.CornerType

class RoundedCornersTransformation @JvmOverloads constructor(
  private val radius: Int,
  private var diameter: Int = radius * 2,
  private val margin: Int = 0,
  private val cornerType: CornerType = CornerType.ALL
) : BaseTransformation(RoundedCorners(radius, diameter, margin, cornerType)) {

  override fun transform(
    context: Context,
    pool: BitmapPool,
    source: Bitmap,
    outWidth: Int,
    outHeight: Int
  ): Bitmap {
    // The target bitmap matches the source's width and height, and its config comes from the
    // source; outWidth and outHeight are not used.
    val bitmap = pool.get(source.width, source.height, bitmapConfig(source))
    return transformer.transform(source, bitmap)
  }
}
