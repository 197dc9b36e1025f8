/*
 * Base for MediaQueue observers: only mediaQueueChanged must be implemented, and every other
 * notification is an empty default, so a subclass overrides just the events it handles.
 */
package cast.mediaqueue;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class MediaQueueListener {
    public abstract void mediaQueueChanged();

    public void itemsInsertedInRange(int startIndex, int insertCount) {
    }

    public void itemsReloaded() {
    }

    public void itemsRemovedAtIndexes(@NonNull int[] indexes) {
    }

    public void itemsReorderedAtIndexes(@NonNull List<Integer> indexes, int insertIndex) {
    }

    public void itemsUpdatedAtIndexes(@NonNull int[] indexes) {
    }

    public void mediaQueueWillChange() {
    }
}
