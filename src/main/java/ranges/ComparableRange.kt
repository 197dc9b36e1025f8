package ranges

/**
 * Marker for ranges of [Comparable] values.
 */
@SinceKotlin("1.9")
@ExperimentalStdlibApi
public interface ComparableRange<T : Comparable<T>>
