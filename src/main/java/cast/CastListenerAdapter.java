/*
 * Routes MediaQueueCallback events to one of three targets chosen by kind. Kind 0 treats target as
 * a DismissWithCallback and forwards request completion and status to its RemoteMediaCallback.
 * Kind 1 treats target as a MediaQueue and keeps its itemIds, indexById map, cache and listeners
 * in step with queue changes. Kind 2, and for status updates any other kind, refreshes a
 * MediaUiController. Every MediaQueue change is bracketed by notifyMediaQueueWillChange and
 * notifyMediaQueueChanged, and an id missing from indexById makes the handler stop and call
 * reloadIfNeeded instead of applying a partial change.
 */
package cast;

import android.util.Log;
import android.util.SparseIntArray;

import cast.mediaqueue.MediaClient;
import cast.mediaqueue.MediaQueue;
import cast.mediaqueue.MediaQueueCallback;
import cast.mediaqueue.MediaQueueListener;

import castutil.CastUtils;
import castutil.Logger;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;

import cast2.MediaUiController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class CastListenerAdapter extends MediaQueueCallback {
    /**
     * Selects both the target's type and which overrides act; a kind with no matching case falls
     * back to the superclass or does nothing.
     */
    public final int kind;
    /**
     * Cast on each event according to kind, so a kind that does not match the target's type throws
     * ClassCastException.
     */
    public final Object target;

    public CastListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only a MediaQueue target reacts, by asking for a reload; other kinds defer to the
     * superclass.
     */
    @Override // cast.mediaqueue.MediaQueueCallback
    public void onQueueCleared() {
        switch (this.kind) {
            case 1:
                ((MediaQueue) this.target).reloadIfNeeded();
                return;
            default:
                super.onQueueCleared();
                return;
        }
    }

    /**
     * Treats the items as fresh data for ids already in the queue. Each item is cached under its
     * id b and its index is looked up, then the indexes of ids found in evictedItems are merged
     * in, and listeners get one sorted, de-duplicated update. For example, ids 7 and 9 at indexes
     * 3 and 1, plus an evicted id at index 0, give an update for [0, 1, 3].
     */
    @Override // cast.mediaqueue.MediaQueueCallback
    public void onItemsInserted(MediaQueueItem[] itemsToInsert) {
        switch (this.kind) {
            case 1:
                HashSet hashSet = new HashSet();
                MediaQueue mediaQueue = (MediaQueue) this.target;
                ArrayList arrayList = mediaQueue.evictedItems;
                SparseIntArray sparseIntArray = mediaQueue.indexById;
                // Cleared first, so the merge below sees only ids that reach evictedItems while
                // this loop's cache puts run.
                arrayList.clear();
                for (int i = 0; i < itemsToInsert.length; i++) {
                    MediaQueueItem mediaQueueItemCache = itemsToInsert[i];
                    mediaQueue.cache.put(mediaQueueItemCache.b, mediaQueueItemCache);
                    int i2 = sparseIntArray.get(mediaQueueItemCache.b, -1);
                    // An unknown id means the local map is stale; items cached so far stay cached,
                    // but no update is sent and a reload is requested instead.
                    if (i2 == -1) {
                        mediaQueue.reloadIfNeeded();
                        return;
                    }
                    hashSet.add(Integer.valueOf(i2));
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    int i3 = sparseIntArray.get(((Integer) it.next()).intValue(), -1);
                    if (i3 != -1) {
                        hashSet.add(Integer.valueOf(i3));
                    }
                }
                // Cleared again so the same evicted ids are not reported on the next insert.
                arrayList.clear();
                ArrayList arrayList2 = new ArrayList(hashSet);
                Collections.sort(arrayList2);
                mediaQueue.notifyMediaQueueWillChange();
                MediaQueue.notifyItemsUpdated(mediaQueue, CastUtils.toIntArray(arrayList2));
                mediaQueue.notifyMediaQueueChanged();
                return;
            default:
                super.onItemsInserted(itemsToInsert);
                return;
        }
    }

    /**
     * Metadata, preload, ad-break and queue-status events only refresh a kind 2 target; other
     * kinds ignore them without calling the superclass.
     */
    @Override // cast.mediaqueue.MediaQueueCallback
    public void onMetadataUpdated() {
        switch (this.kind) {
            case 2:
                ((MediaUiController) this.target).refresh();
                return;
            default:
                return;
        }
    }

    @Override // cast.mediaqueue.MediaQueueCallback
    public void onPreloadStatusUpdated() {
        switch (this.kind) {
            case 2:
                ((MediaUiController) this.target).refresh();
                return;
            default:
                return;
        }
    }

    @Override // cast.mediaqueue.MediaQueueCallback
    public void onAdBreakStatusUpdated() {
        switch (this.kind) {
            case 2:
                ((MediaUiController) this.target).refresh();
                return;
            default:
                return;
        }
    }

    /**
     * Kind 0 forwards all five values unchanged to the target's RemoteMediaCallback as an ad-break
     * change; with no callback set, the event is dropped.
     */
    @Override // cast.mediaqueue.MediaQueueCallback
    public void onRequestCompleted(String errorJson, long j, int i, long streamPosition, long j3) {
        switch (this.kind) {
            case 0:
                RemoteMediaCallback remoteMediaCallback = ((DismissWithCallback) this.target).mediaCallback;
                if (remoteMediaCallback != null) {
                    remoteMediaCallback.onAdBreakChanged(errorJson, j, i, streamPosition, j3);
                    return;
                }
                return;
            default:
                super.onRequestCompleted(errorJson, j, i, streamPosition, j3);
                return;
        }
    }

    @Override // cast.mediaqueue.MediaQueueCallback
    public void onQueueStatusUpdated() {
        switch (this.kind) {
            case 2:
                ((MediaUiController) this.target).refresh();
                return;
            default:
                return;
        }
    }

    @Override // cast.mediaqueue.MediaQueueCallback
    public void onItemsReorderedAtIndexes(int[] insertedIndexes, int endId) {
        switch (this.kind) {
            case 1:
                int i;
                if (endId == 0) {
                    i = ((MediaQueue) this.target).itemIds.size();
                } else {
                    MediaQueue queue = (MediaQueue) this.target;
                    i = queue.indexById.get(endId, -1);
                    // An endId missing from the map means the local order is stale, so a reload is
                    // requested rather than guessing a position.
                    if (i == -1) {
                        queue.reloadIfNeeded();
                        return;
                    }
                }
                int size = insertedIndexes.length;
                MediaQueue mediaQueue = (MediaQueue) this.target;
                mediaQueue.notifyMediaQueueWillChange();
                mediaQueue.itemIds.addAll(i, CastUtils.toList(insertedIndexes));
                // Every handler that edits itemIds calls rebuildIndex after the edit and before
                // listeners are told.
                MediaQueue.rebuildIndex(mediaQueue);
                // Iteration holds the listeners collection's monitor for the whole notification
                // pass.
                synchronized (mediaQueue.listeners) {
                    Iterator it = mediaQueue.listeners.iterator();
                    while (it.hasNext()) {
                        ((MediaQueueListener) it.next()).itemsInsertedInRange(i, size);
                    }
                }
                mediaQueue.notifyMediaQueueChanged();
                return;
            default:
                super.onItemsReorderedAtIndexes(insertedIndexes, endId);
                return;
        }
    }

    @Override // cast.mediaqueue.MediaQueueCallback
    public void onItemsReordered(List completeIds, List insertedIds, int endId) {
        switch (this.kind) {
            case 1:
                ArrayList arrayList = new ArrayList();
                int size;
                if (endId == 0) {
                    size = ((MediaQueue) this.target).itemIds.size();
                } else if (insertedIds.isEmpty()) {
                    Logger logger = ((MediaQueue) this.target).logger;
                    Object[] objArr = new Object[0];
                    Log.w(logger.tag,
                            logger.format("Received a Queue Reordered message with an empty reordered items IDs list.", objArr));
                    size = -1;
                } else {
                    SparseIntArray indexById = ((MediaQueue) this.target).indexById;
                    size = indexById.get(endId, -1);
                    // If endId itself is unknown, the first moved item's old position is used
                    // instead, which may also be -1.
                    if (size == -1) {
                        size = indexById.get(((Integer) insertedIds.get(0)).intValue(), -1);
                    }
                }
                Iterator it = insertedIds.iterator();
                while (it.hasNext()) {
                    int iIntValue = ((Integer) it.next()).intValue();
                    MediaQueue mediaQueue2 = (MediaQueue) this.target;
                    int i = mediaQueue2.indexById.get(iIntValue, -1);
                    // Any unknown moved id aborts before itemIds is touched and requests a reload.
                    if (i == -1) {
                        mediaQueue2.reloadIfNeeded();
                        return;
                    }
                    arrayList.add(Integer.valueOf(i));
                }
                MediaQueue mediaQueue3 = (MediaQueue) this.target;
                mediaQueue3.notifyMediaQueueWillChange();
                // completeIds is stored as given, so later edits to itemIds act on that same list
                // object.
                mediaQueue3.itemIds = completeIds;
                MediaQueue.rebuildIndex(mediaQueue3);
                synchronized (mediaQueue3.listeners) {
                    Iterator it2 = mediaQueue3.listeners.iterator();
                    while (it2.hasNext()) {
                        ((MediaQueueListener) it2.next()).itemsReorderedAtIndexes(arrayList, size);
                    }
                }
                mediaQueue3.notifyMediaQueueChanged();
                return;
            default:
                super.onItemsReordered(completeIds, insertedIds, endId);
                return;
        }
    }

    @Override // cast.mediaqueue.MediaQueueCallback
    public void onItemsRemovedAtIndexes(int[] removedIndexes) {
        switch (this.kind) {
            case 1:
                MediaQueue mediaQueue = (MediaQueue) this.target;
                ArrayList itemIds = CastUtils.toList(removedIndexes);
                if (mediaQueue.itemIds.equals(itemIds)) {
                    return;
                }
                mediaQueue.notifyMediaQueueWillChange();
                mediaQueue.cache.evictAll();
                mediaQueue.evictedItems.clear();
                mediaQueue.itemIds = itemIds;
                MediaQueue.rebuildIndex(mediaQueue);
                mediaQueue.notifyItemsReloaded();
                mediaQueue.notifyMediaQueueChanged();
                return;
            default:
                super.onItemsRemovedAtIndexes(removedIndexes);
                return;
        }
    }

    @Override // cast.mediaqueue.MediaQueueCallback
    public void onItemsInsertedAtIndexes(int[] insertedIndexes) {
        switch (this.kind) {
            case 1:
                MediaQueue mediaQueue = (MediaQueue) this.target;
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < insertedIndexes.length; i++) {
                    int i2 = insertedIndexes[i];
                    mediaQueue.cache.remove(i2);
                    int i3 = mediaQueue.indexById.get(i2, -1);
                    // Stops at the first unknown id and requests a reload; cache entries already
                    // removed stay removed.
                    if (i3 == -1) {
                        mediaQueue.reloadIfNeeded();
                        return;
                    }
                    arrayList.add(Integer.valueOf(i3));
                }
                Collections.sort(arrayList);
                mediaQueue.notifyMediaQueueWillChange();
                MediaQueue.notifyItemsUpdated(mediaQueue, CastUtils.toIntArray(arrayList));
                mediaQueue.notifyMediaQueueChanged();
                return;
            default:
                super.onItemsInsertedAtIndexes(insertedIndexes);
                return;
        }
    }

    @Override // cast.mediaqueue.MediaQueueCallback
    public void onItemsUpdatedAtIndexes(int[] updatedItemIds) {
        switch (this.kind) {
            case 1:
                ArrayList arrayList = new ArrayList();
                int i = 0;
                while (true) {
                    int[] iArr = updatedItemIds;
                    if (i >= iArr.length) {
                        break;
                    }
                    int i2 = iArr[i];
                    MediaQueue mediaQueue = (MediaQueue) this.target;
                    mediaQueue.cache.remove(i2);
                    SparseIntArray sparseIntArray = mediaQueue.indexById;
                    int i3 = sparseIntArray.get(i2, -1);
                    if (i3 == -1) {
                        mediaQueue.reloadIfNeeded();
                        return;
                    } else {
                        // Because entries are deleted as the loop goes, an id repeated in the
                        // array is unknown the second time and triggers a reload, as does any
                        // unknown id after earlier deletions.
                        sparseIntArray.delete(i2);
                        arrayList.add(Integer.valueOf(i3));
                        i++;
                    }
                }
                // An empty input array sends no notifications at all.
                if (!arrayList.isEmpty()) {
                    Collections.sort(arrayList);
                    MediaQueue mediaQueue2 = (MediaQueue) this.target;
                    mediaQueue2.notifyMediaQueueWillChange();
                    // List.removeAll matches elements by equality, so ids are removed by value,
                    // not by position.
                    mediaQueue2.itemIds.removeAll(CastUtils.toList(updatedItemIds));
                    MediaQueue.rebuildIndex(mediaQueue2);
                    int[] removedIndexes = CastUtils.toIntArray(arrayList);
                    synchronized (mediaQueue2.listeners) {
                        Iterator it = mediaQueue2.listeners.iterator();
                        while (it.hasNext()) {
                            ((MediaQueueListener) it.next()).itemsRemovedAtIndexes(removedIndexes);
                        }
                    }
                    mediaQueue2.notifyMediaQueueChanged();
                    return;
                }
                return;
            default:
                super.onItemsUpdatedAtIndexes(updatedItemIds);
                return;
        }
    }

    @Override // cast.mediaqueue.MediaQueueCallback
    public final void onStatusUpdated() {
        switch (this.kind) {
            case 0:
                DismissWithCallback dismissWithCallback = (DismissWithCallback) this.target;
                MediaClient mediaClient = dismissWithCallback.mediaClient;
                MediaStatus mediaStatus = mediaClient != null ? mediaClient.getMediaStatus() : null;
                RemoteMediaCallback remoteMediaCallback = dismissWithCallback.mediaCallback;
                if (remoteMediaCallback != null) {
                    remoteMediaCallback.onStatusChanged(mediaStatus);
                    return;
                }
                return;
            case 1:
                MediaQueue mediaQueue = (MediaQueue) this.target;
                long currentItemId = mediaQueue.computeCurrentItemId();
                if (currentItemId != mediaQueue.currentItemId) {
                    mediaQueue.currentItemId = currentItemId;
                    mediaQueue.reset();
                    long j = mediaQueue.currentItemId;
                    // A new id of 0 leaves the queue just reset, without asking for a reload.
                    if (j != 0) {
                        mediaQueue.reloadIfNeeded();
                        return;
                    }
                    return;
                }
                return;
            default:
                ((MediaUiController) this.target).refresh();
                return;
        }
    }
}
