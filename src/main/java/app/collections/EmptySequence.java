/*
 * Sequence with no elements: iteration yields Kotlin's EmptyIterator, and drop or take with any
 * count, even a negative one, returns the same shared instance.
 */
package app.collections;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, DropTakeSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Sequence drop(int n) {
        return INSTANCE;
    }

    @Override
    public final Sequence take(int n) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
