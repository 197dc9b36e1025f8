package ranges

/**
 * Base interface for ranges of [Comparable] values.
 */
public interface ClosedRange<T : Comparable<T>>
