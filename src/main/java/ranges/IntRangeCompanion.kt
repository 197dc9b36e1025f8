/*
 * Builds an IntProgression by passing start, end and step straight to its constructor.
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
    ): IntProgression = IntProgression(rangeStart, rangeEnd, step)
}
