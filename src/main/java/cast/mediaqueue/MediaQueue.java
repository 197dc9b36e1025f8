/*
 * Keeps a local mirror of a remote media queue: ordered item ids, an id-to-position map, an LRU
 * cache of items and a list of the keys it evicted. The constructor registers a callback on the
 * client, computes the current item id and starts a load. reloadIfNeeded sends at most one load
 * request at a time and attaches ClickRestoreTask to its result. reset clears all local state and
 * pending work and then tells listeners. Every notification iterates the listener set while
 * holding that set's own lock.
 */
package cast.mediaqueue;

import android.os.Looper;
import android.util.SparseIntArray;

import androidx.mediarouter.media.d1_2;

import cast.CastListenerAdapter;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.internal.BasePendingResult;

import logging.Logger;

import util.FinishTrimRunnable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MediaQueue {
    /**
     * Taken from computeCurrentItemId; while it is 0, reloadIfNeeded sends nothing.
     */
    public long currentItemId;
    public List itemIds;
    public final CreativeSpecialEffectsViewModel remoteMediaClient;
    public final MediaItemCache cache;
    /**
     * Maps item id to its index in itemIds; it is rebuilt whole by rebuildIndex and is not updated
     * item by item.
     */
    public final SparseIntArray indexById = new SparseIntArray();
    /**
     * Filled by MediaItemCache.entryRemoved whenever the cache evicts, and emptied by reset.
     */
    public final ArrayList evictedItems = new ArrayList();
    /**
     * The wrapper locks single calls only, so every iteration below holds the set's monitor
     * itself.
     */
    public final Set listeners = Collections.synchronizedSet(new HashSet());
    public final ArrayDeque pendingOps = new ArrayDeque(20);
    /**
     * Bound to the main looper; reset removes refreshTask from it.
     */
    public final d1_2 handler = new d1_2(Looper.getMainLooper(), 2);
    public final PreviewDismissCallback refreshTask = new PreviewDismissCallback(this, 1);
    public final Logger logger = new Logger("MediaQueue", null);
    /**
     * In-flight results; reset and reloadIfNeeded call a() on them and set the field to null.
     */
    public BasePendingResult pendingLoad;
    public BasePendingResult pendingPrefetch;

    public MediaQueue(CreativeSpecialEffectsViewModel remoteMediaClient) {
        Math.max(20, 1);
        this.itemIds = new ArrayList();
        this.remoteMediaClient = remoteMediaClient;
        remoteMediaClient.addCallback(new CastListenerAdapter(this, 1));
        this.cache = new MediaItemCache(this);
        // Must run before reloadIfNeeded, which reads currentItemId to decide whether to load.
        this.currentItemId = computeCurrentItemId();
        reloadIfNeeded();
    }

    public final void notifyMediaQueueChanged() {
        Set set = this.listeners;
        synchronized (set) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                ((MediaQueueListener) it.next()).mediaQueueChanged();
            }
        }
    }

    public final void notifyMediaQueueWillChange() {
        Set set = this.listeners;
        synchronized (set) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                ((MediaQueueListener) it.next()).mediaQueueWillChange();
            }
        }
    }

    public final void notifyItemsReloaded() {
        Set set = this.listeners;
        synchronized (set) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                ((MediaQueueListener) it.next()).itemsReloaded();
            }
        }
    }

    public final void reset() {
        // Sent before anything is cleared, so listeners still see the old contents; the reloaded
        // and changed events come after.
        notifyMediaQueueWillChange();
        this.itemIds.clear();
        this.indexById.clear();
        this.cache.evictAll();
        this.evictedItems.clear();
        // Stops a refresh that was already posted from running against the cleared state.
        this.handler.removeCallbacks(this.refreshTask);
        this.pendingOps.clear();
        BasePendingResult load = this.pendingLoad;
        if (load != null) {
            load.a();
            this.pendingLoad = null;
        }
        BasePendingResult prefetch = this.pendingPrefetch;
        if (prefetch != null) {
            prefetch.a();
            this.pendingPrefetch = null;
        }
        notifyItemsReloaded();
        notifyMediaQueueChanged();
    }

    public final void reloadIfNeeded() {
        // Callers must be on the main thread, which also orders this method against reset.
        FinishTrimRunnable.checkMainThread();
        if (this.currentItemId != 0) {
            BasePendingResult load = this.pendingLoad;
            // A new load starts only when none is in flight, so repeated calls never stack
            // requests.
            if (load == null) {
                if (load != null) {
                    load.a();
                    this.pendingLoad = null;
                }
                BasePendingResult prefetch = this.pendingPrefetch;
                if (prefetch != null) {
                    prefetch.a();
                    this.pendingPrefetch = null;
                }
                CreativeSpecialEffectsViewModel client = this.remoteMediaClient;
                FinishTrimRunnable.checkMainThread();
                BasePendingResult result;
                // When no request can be sent, a failed result is used, so the callback at the end
                // is still attached and runs.
                if (!client.canSendRequest()) {
                    result = CreativeSpecialEffectsViewModel.createFailedResult();
                } else {
                    AnchorTemplateVipClickListener request = new AnchorTemplateVipClickListener(client);
                    CreativeSpecialEffectsViewModel.sendRequest(request);
                    result = request;
                }
                // Stored so that later calls see a load in flight and reset can clear it.
                this.pendingLoad = result;
                result.f(new ClickRestoreTask(this, 0));
            }
        }
    }

    // Id taken from the current media status, or 0 when the status gives no queue to load.
    public final long computeCurrentItemId() {
        MediaStatus mediaStatus = this.remoteMediaClient.getMediaStatus();
        if (mediaStatus != null) {
            MediaInfo mediaInfo = mediaStatus.a;
            int mediaKind = mediaInfo == null ? -1 : mediaInfo.b;
            int state = mediaStatus.e;
            int reason = mediaStatus.f;
            int loadingValue = mediaStatus.l;
            // The id is withheld only in state 1: reason 2 gives the id only when mediaKind is 2,
            // reason 1 or 3 gives it only when l is nonzero, and any other reason gives 0. For
            // example, state 1, reason 3 and l 0 return 0, while state 2 always returns b.
            if (state == 1) {
                if (reason != 1) {
                    if (reason == 2) {
                        if (mediaKind != 2) {
                            return 0L;
                        }
                        return mediaStatus.b;
                    }
                    if (reason != 3) {
                        return 0L;
                    }
                }
                if (loadingValue == 0) {
                    return 0L;
                }
            }
            return mediaStatus.b;
        }
        return 0L;
    }

    /**
     * Rebuilds the map from scratch, so ids [7, 3] become 7→0 and 3→1; if an id appears twice, its
     * later index wins.
     */
    public static void rebuildIndex(MediaQueue mediaQueue) {
        mediaQueue.indexById.clear();
        for (int index = 0; index < mediaQueue.itemIds.size(); index++) {
            mediaQueue.indexById.put(((Integer) mediaQueue.itemIds.get(index)).intValue(), index);
        }
    }

    /**
     * Every listener receives the same array, under the set's lock.
     */
    public static void notifyItemsUpdated(MediaQueue mediaQueue, int[] indexes) {
        Set set = mediaQueue.listeners;
        synchronized (set) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                ((MediaQueueListener) it.next()).itemsUpdatedAtIndexes(indexes);
            }
        }
    }
}
