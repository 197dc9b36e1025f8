/*
 * Forwards to the shared empty int range held in EmptyIntRange.EMPTY.
 */
package ranges

public object EmptyRangeCompanion {
    /**
     * A range that contains no values.
     */
    public val EMPTY: EmptyIntRange
        get() = EmptyIntRange.EMPTY
}
