/*
 * List adapter with several row types on top of BRVAH's BaseMultiItemAdapter. Each type is an
 * ItemTypeListener registered with addItemType; onItemViewTypeListener picks a row's type from its
 * position and the list. setClickListener installs the item click listener; unless
 * setRepeatClickable(true) was called, a click within 500 ms of the last accepted one is dropped.
 */
package app.adapter

import android.content.Context
import android.os.SystemClock
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter

abstract class MultiItemAdapter<T : Any> : BaseMultiItemAdapter<T>() {

    private var repeatClickable = false
    private var lastClickTime = 0L

    var onItemViewTypeListener: OnItemViewTypeListener<T>? = null
        set(value) {
            field = value
            if (value != null) onItemViewType(value)
        }

    @Suppress("UNCHECKED_CAST")
    fun <VH : RecyclerView.ViewHolder> addItemType(type: Int, listener: ItemTypeListener<T, VH>): MultiItemAdapter<T> {
        addItemType(type, object : OnMultiItemAdapterListener<T, VH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VH =
                listener.onCreate(context, parent)

            override fun onBind(holder: VH, position: Int, item: T?) =
                listener.bindViewHolder(holder, position, item)

            override fun isFullSpanItem(itemType: Int): Boolean = listener.isSpanFullWidth
        })
        return this
    }

    fun setRepeatClickable(repeatClickable: Boolean) {
        this.repeatClickable = repeatClickable
    }

    fun setEnableAnimation(enable: Boolean) {
        animationEnable = enable
    }

    fun setClickListener(listener: BaseQuickAdapter.OnItemClickListener<T>) {
        setOnItemClickListener { adapter, view, position ->
            val now = SystemClock.elapsedRealtime()
            if (repeatClickable || now - lastClickTime >= 500L) {
                lastClickTime = now
                listener.onClick(adapter, view, position)
            }
        }
    }
}
