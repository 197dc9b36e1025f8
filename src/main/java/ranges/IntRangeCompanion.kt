/*
 * Builds an IntProgression by passing start, end and step straight to IntProgression.fromClosedRange.
 */
package ranges

/**
 * Factory for [IntProgression] instances.
 */
public object IntRangeCompanion {
    public fun fromClosedRange(
        rangeStart: Int,
        rangeEnd: Int,
        step: Int
    ): IntProgression = IntProgression.fromClosedRange(rangeStart, rangeEnd, step)
}
