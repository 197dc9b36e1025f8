/*
 * Base for receivers of remote media client events: only onStatusUpdated must be implemented, and
 * queue, metadata, preload, ad break, error and request events all default to empty methods, so
 * subclasses override only what they use.
 */
package cast.mediaqueue;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaQueueItem;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class MediaQueueCallback {
    public abstract void onStatusUpdated();

    public void onAdBreakStatusUpdated() {
    }

    public void onItemsInserted(@NonNull MediaQueueItem[] items) {
    }

    public void onItemsInsertedAtIndexes(@NonNull int[] indexes) {
    }

    public void onItemsRemovedAtIndexes(@NonNull int[] indexes) {
    }

    /**
     * Receives two lists and an insert index; the default ignores them.
     */
    public void onItemsReordered(@NonNull List items, @NonNull List reorderedItems, int insertIndex) {
    }

    public void onItemsReorderedAtIndexes(@NonNull int[] indexes, int insertIndex) {
    }

    public void onItemsUpdatedAtIndexes(@NonNull int[] indexes) {
    }

    public void onMediaError(@NonNull MediaError mediaError) {
    }

    public void onMetadataUpdated() {
    }

    public void onPreloadStatusUpdated() {
    }

    public void onQueueCleared() {
    }

    public void onQueueStatusUpdated() {
    }

    /**
     * Gets the request's name, id, result code and two timestamps; the default does nothing with
     * them.
     */
    public void onRequestCompleted(@NonNull String requestName, long requestId, int resultCode, long startTime, long endTime) {
    }

    public void onSendingRemoteMediaRequest() {
    }
}
