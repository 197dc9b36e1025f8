/*
 * The home screen's example feed: one row per HomeV2ExampleResp section, drawn by the delegate
 * registered for the section's view type (the hot/new grid or a titled horizontal list). Each row
 * holds a horizontal list whose adapter createAdapter makes once per list. resumeHolder and
 * pauseHolder start or stop the animated example images of a row; onItemUpdate redraws one row;
 * a tapped example goes to onExampleClick.
 */
package homeadapter

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.ExampleClickListener
import app.home.ExampleItemDelegate
import app.template.TemplateDelegate
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.response.HomeV2ExampleResp

class HomeExampleAdapter : BaseQuickAdapter<HomeV2ExampleResp, RecyclerView.ViewHolder>() {

    private val delegates = SparseArray<TemplateDelegate>()

    var onItemExposed: ((Int) -> Unit)? = null
    var onItemUpdate: ((Int) -> Unit)? = null
    /** Told of a tapped example in any row, with its position and the row's whole list. */
    var onExampleClick: ExampleClickListener? = null

    fun addType(viewType: Int, delegate: TemplateDelegate) {
        delegates.put(viewType, delegate)
    }

    /** The inner example list of a row: the list's own adapter, made and set on first use. */
    fun createAdapter(list: RecyclerView): ExampleItemDelegate =
        list.adapter as? ExampleItemDelegate ?: ExampleItemDelegate().also {
            it.setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as? ExampleItem ?: return@setOnItemClickListener
                onExampleClick?.onItemSelected(item, position, adapter.items)
            }
            list.adapter = it
        }

    override fun getItemViewType(position: Int, list: List<HomeV2ExampleResp>): Int =
        list[position].localItemViewType

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].createViewHolder(context, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: HomeV2ExampleResp?) {
        delegates[getItemViewType(position)].bindViewHolder(holder, position, item) // inside a ConcatAdapter the holder carries the concat's own type
        onItemExposed?.invoke(position)
    }

    fun resumeHolder(holder: RecyclerView.ViewHolder) {
        innerAdapter(holder)?.startAllAnimations()
    }

    fun pauseHolder(holder: RecyclerView.ViewHolder) {
        innerAdapter(holder)?.stopAllAnimations()
    }

    // The horizontal example list inside a row, found among the row's direct children.
    private fun innerAdapter(holder: RecyclerView.ViewHolder): ExampleItemDelegate? {
        val root = holder.itemView as? ViewGroup ?: return null
        for (i in 0 until root.childCount) {
            val adapter = (root.getChildAt(i) as? RecyclerView)?.adapter
            if (adapter is ExampleItemDelegate) return adapter
        }
        return null
    }
}
