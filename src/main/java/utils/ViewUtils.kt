/*
 * Observer and list helpers of the pet-dance screen. observeData hands every value of a LiveData of
 * Event to the block (a replayed value too, so a re-created screen redraws its state), while
 * observeEvent hands each Event's content on only once. scrollToPosition brings an adapter position
 * of a RecyclerView into view, smoothly or at once.
 */
package utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import event.Event

object ViewUtils {

    @JvmStatic
    fun <T> observeData(data: LiveData<Event<T>>, owner: LifecycleOwner, block: (T) -> Any?) {
        data.observe(owner) { event -> block(event.content) }
    }

    @JvmStatic
    fun <T> observeEvent(data: LiveData<Event<T>>, owner: LifecycleOwner, block: (T) -> Any?) {
        data.observe(owner) { event ->
            if (event.handled.compareAndSet(false, true)) {
                block(event.content)
            }
        }
    }

    @JvmStatic
    fun scrollToPosition(position: Int, recyclerView: RecyclerView, smooth: Boolean) {
        if (smooth) {
            recyclerView.smoothScrollToPosition(position)
        } else {
            recyclerView.scrollToPosition(position)
        }
    }
}
