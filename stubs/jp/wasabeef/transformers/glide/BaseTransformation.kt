/*
 * Stands in for jp.wasabeef.transformers.glide.BaseTransformation (wasabeef/transformers, not
 * served by the registry): on the served glide-transformations BitmapTransformation, which hands
 * each bitmap with the request's context to transform(context, pool, ...); keyed by its transformer.
 */
package jp.wasabeef.transformers.glide

import jp.wasabeef.glide.transformations.BitmapTransformation
import jp.wasabeef.transformers.core.Transformer
import java.security.MessageDigest

abstract class BaseTransformation(protected val transformer: Transformer) : BitmapTransformation() {

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(transformer.key().toByteArray(CHARSET))
  }

  override fun equals(other: Any?): Boolean =
    other is BaseTransformation && other.javaClass == javaClass && other.transformer.key() == transformer.key()

  override fun hashCode(): Int = transformer.key().hashCode()
}
