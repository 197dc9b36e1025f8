/*
 * Stands in for wasabeef/transformers' core (not served by the registry): the Transformer a
 * Glide transformation hands its bitmaps to, RoundedCorners, which draws the source into the
 * target bitmap with the chosen corners rounded (radius, inset by margin), and bitmapConfig.
 */
package jp.wasabeef.transformers.core

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import jp.wasabeef.transformers.types.CornerType

interface Transformer {
  fun transform(source: Bitmap, destination: Bitmap): Bitmap
  fun key(): String
}

fun bitmapConfig(bitmap: Bitmap): Bitmap.Config = bitmap.config ?: Bitmap.Config.ARGB_8888

class RoundedCorners(
  private val radius: Int,
  private val diameter: Int = radius * 2,
  private val margin: Int = 0,
  private val cornerType: CornerType = CornerType.ALL
) : Transformer {

  override fun transform(source: Bitmap, destination: Bitmap): Bitmap {
    destination.setHasAlpha(true)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    val rect = RectF(margin.toFloat(), margin.toFloat(),
      (destination.width - margin).toFloat(), (destination.height - margin).toFloat())
    val r = minOf(radius.toFloat(), diameter / 2f)
    val (tl, tr, br, bl) = when (cornerType) {
      CornerType.ALL -> listOf(true, true, true, true)
      CornerType.TOP_LEFT -> listOf(true, false, false, false)
      CornerType.TOP_RIGHT -> listOf(false, true, false, false)
      CornerType.BOTTOM_RIGHT -> listOf(false, false, true, false)
      CornerType.BOTTOM_LEFT -> listOf(false, false, false, true)
      CornerType.TOP -> listOf(true, true, false, false)
      CornerType.BOTTOM -> listOf(false, false, true, true)
      CornerType.LEFT -> listOf(true, false, false, true)
      CornerType.RIGHT -> listOf(false, true, true, false)
    }
    fun radii(on: Boolean) = if (on) r else 0f
    val path = Path()
    path.addRoundRect(rect, floatArrayOf(
      radii(tl), radii(tl), radii(tr), radii(tr), radii(br), radii(br), radii(bl), radii(bl)
    ), Path.Direction.CW)
    Canvas(destination).drawPath(path, paint)
    return destination
  }

  override fun key(): String = "RoundedCorners(radius=$radius, diameter=$diameter, margin=$margin, cornerType=$cornerType)"
}
