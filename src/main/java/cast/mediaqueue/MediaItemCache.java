/*
 * Holds at most 20 queue items keyed by integer id, and adds the key of each entry dropped for
 * room to the owning MediaQueue's evictedItems list.
 */
package cast.mediaqueue;

import android.util.LruCache;

import com.google.android.gms.cast.MediaQueueItem;

import com.google.android.gms.common.internal.Preconditions;

public final class MediaItemCache extends LruCache<Integer, MediaQueueItem> {
    public final MediaQueue mediaQueue;

    public MediaItemCache(MediaQueue mediaQueue) {
        // sizeOf is not overridden, so every item counts as one and 20 is an entry count.
        super(20);
        this.mediaQueue = mediaQueue;
    }

    @Override // android.util.LruCache
    public final void entryRemoved(boolean evicted, Integer key, MediaQueueItem oldValue, MediaQueueItem newValue) {
        // Only entries dropped to make room are recorded, not replaced or removed ones.
        if (evicted) {
            Preconditions.checkNotNull(this.mediaQueue.evictedItems);
            MediaQueue queue = this.mediaQueue;
            queue.evictedItems.add(key);
        }
    }
}
