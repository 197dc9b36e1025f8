package ranges

/**
 * A [ClosedRange] of [Comparable] values.
 */
@SinceKotlin("1.9")
public interface ClosedComparableRange<T : Comparable<T>> : ClosedRange<T>
