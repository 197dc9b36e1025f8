/*
 * Runs one deferred action that carries a single int, chosen by the stored case number. The int is
 * passed to the stored object as a suspension cause, a progress value, a scroll position, an item
 * argument or a disconnect reason. In case 2 it instead decides which method runs on each callback
 * in a list.
 */
package app.client;

import androidx.emoji2.text.i_2;
import androidx.recyclerview.widget.RecyclerView;

import app.pathparse.TypedWrapper;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;
import app.progress.ProgressListener;
import app.util.Preconditions;
import app.cast.CastSessionHolder;

import java.util.ArrayList;
import java.util.List;

public final /* synthetic */ class ClickRestoreTask implements Runnable {
    public final /* synthetic */ int $r8$classId;
    /**
     * Argument handed to the chosen action.
     */
    public final /* synthetic */ int f$0;
    public final /* synthetic */ Object f$1;

    public /* synthetic */ ClickRestoreTask(Object obj, int i, int i2) {
        this.$r8$classId = i2;
        this.f$1 = obj;
        this.f$0 = i;
    }

    /**
     * Always selects case 3, which scrolls the given RecyclerView smoothly to position i.
     */
    public /* synthetic */ ClickRestoreTask(RecyclerView recyclerView, int i) {
        this.$r8$classId = 3;
        this.f$0 = i;
        this.f$1 = recyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        Object obj = this.f$1;
        int i2 = this.f$0;
        switch (i) {
            case 0:
                ((ClientConnectionCallbacks) obj).onSuspended(i2);
                return;
            case 1:
                ProgressListener progressListener = (ProgressListener) ((TypedWrapper) obj).value;
                // A null listener inside the wrapper means the progress update is dropped.
                if (progressListener != null) {
                    progressListener.onProgress(i2);
                    return;
                }
                return;
            case 2:
                ArrayList arrayList = (ArrayList) obj;
                int size = arrayList.size();
                // Calls b() on every callback when the int is 1, and a() for any other value.
                if (i2 != 1) {
                    for (int i3 = 0; i3 < size; i3++) {
                        ((i_2) arrayList.get(i3)).a();
                    }
                    return;
                }
                for (int i4 = 0; i4 < size; i4++) {
                    ((i_2) arrayList.get(i4)).b();
                }
                return;
            case 3:
                ((RecyclerView) obj).smoothScrollToPosition(i2);
                return;
            case 4:
                ((MaterialCalendar) obj).i.smoothScrollToPosition(i2);
                return;
            case 5:
                ((NavigationBarItemView) obj).j(i2);
                return;
            default:
                ((CastSessionHolder) obj).listener.onApplicationDisconnected(i2);
                return;
        }
    }

    public ClickRestoreTask(List list, final int i, final Throwable th) {
        this.$r8$classId = 2;
        Preconditions.checkNotNull(list, "initCallbacks cannot be null");
        // Copies the list so later changes to the caller's list do not change which callbacks run;
        // the Throwable is not stored.
        this.f$1 = new ArrayList(list);
        this.f$0 = i;
    }
}
