/*
 * Lazily maps the source's underlying sequence. The constructor takes one iterator from that
 * sequence, hasNext defers to it, and each next() passes the next element through the source's
 * transformer; remove always throws because the view is read-only.
 */
package app.collections;

import java.util.Iterator;
import kotlin.sequences.Sequence;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class MappingIterator implements Iterator, KMappedMarker {

    public final Iterator iterator;

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        // The transformer is read from source on every call, so no mapped values are cached.
        return this.source.transformer.invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final MappedSequence source;

    public MappingIterator(MappedSequence source) {
        this.source = source;
        Sequence sequence = source.sequence;
        this.iterator = sequence.iterator();
    }
}
