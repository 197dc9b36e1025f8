/*
 * Stands in for jp.wasabeef.transformers.types.CornerType (wasabeef/transformers, not served by
 * the registry): which corners of a bitmap RoundedCorners rounds.
 */
package jp.wasabeef.transformers.types

enum class CornerType {
  ALL,
  TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
  TOP, BOTTOM, LEFT, RIGHT
}
