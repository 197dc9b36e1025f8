/*
 * Read-only iterator that yields exactly one item, which may be null. The first next() clears
 * hasMore and returns the item; after that, hasNext() is false and next() throws
 * NoSuchElementException. remove() always throws.
 */
package app.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class SingleItemIterator implements Iterator, KMappedMarker {
    public boolean hasMore = true;
    public final Object item;

    @Override
    public final boolean hasNext() {
        return hasMore;
    }

    @Override
    public final Object next() {
        if (hasMore) {
            hasMore = false;
            return item;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public SingleItemIterator(Object item) {
        this.item = item;
    }
}
