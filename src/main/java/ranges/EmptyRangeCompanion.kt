/*
 * Forwards to the shared empty int range held in IntRange.EMPTY.
 */
package ranges

public object EmptyRangeCompanion {
    /**
     * A range that contains no values.
     */
    public val EMPTY: IntRange
        get() = IntRange.EMPTY
}
