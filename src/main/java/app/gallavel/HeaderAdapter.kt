/*
 * Shows one header row whose layout depends on the viewType fixed at construction. A viewType of 0
 * uses HeaderViewHolder with a horizontal list of examples; any other value uses BindingViewHolder
 * with a title and a vertical list of prompt keywords. Content comes only from the mutable item
 * field, which both bind paths read instead of the item passed in. Every list mutator throws and
 * the count is always one, so the row exists even without data; bindHeader then hides its root.
 */
package app.gallavel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.SizeUtils
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.ItemHeaderEntity
import com.yt.aispeed.feature.generated.records.SpacingItemDecoration
import com.yt.aispeed.feature.preview.PreviewListenerAdapter
import com.yt.aispeed.pop.DefaultValueProvider
import app.home.BindingViewHolder
import app.home.PromptKeywordBinder
import app.quickadapter.ActionTemplateAdapter
import app.quickadapter.ItemClickListener2

class HeaderAdapter(val viewType: Int) : ActionTemplateAdapter() {
    lateinit var listener: ItemClickListener2
    var item: Any? = null

    val lucyDecoration by lazy(DefaultValueProvider(if (viewType == 1) 23 else 14))

    /**
     * One SpacingItemDecoration instance is shared by every nested list this adapter binds; it
     * gets 5 for viewType 1 and 4 otherwise.
     */
    val decoration = SpacingItemDecoration(this, if (viewType == 1) 5 else 4)

    override fun submitList(
        list: List<*>?,
        commitCallback: Runnable?
    ) {
        // All mutators refuse list edits, so nothing can break the single-row count.
        throw RuntimeException("Please use setItem()")
    }

    override fun set(position: Int, template: ActionVideoTemplate?) {
        throw RuntimeException("Please use setItem()")
    }

    override fun add(data: Any) {
        throw RuntimeException("Please use setItem()")
    }

    override fun addAll(c: Collection<*>) {
        throw RuntimeException("Please use setItem()")
    }

    override fun getItemCount(list: List<*>): Int {
        // Always one row regardless of the list, so the header holder is created even when item is
        // null.
        return 1
    }


    fun bindHeader(holder: RecyclerView.ViewHolder, item: Any?) {
        when (viewType) {
            0 -> {
                val itemHeaderEntity = item as ItemHeaderEntity?
                val h = holder as HeaderViewHolder
                val recyclerView = h.binding.exampleRecycler
                val root = h.binding.root
                // Setup of the nested list is idempotent: the layout manager, decoration and
                // adapter are created only when absent, since bindHeader runs on every bind and
                // rebind.
                if (recyclerView.layoutManager == null) {
                    recyclerView.layoutManager =
                        LinearLayoutManager(
                            h.itemView.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                }
                // Without the count check, each rebind would stack another copy of the decoration
                // and widen the spacing.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(decoration)
                }
                val itemAnimator = recyclerView.itemAnimator
                if (itemAnimator is SimpleItemAnimator) {
                    itemAnimator.supportsChangeAnimations = false
                }
                var a = recyclerView.adapter
                // A recycled view keeps its ExampleAdapter and only receives the new list. A
                // missing or different adapter is replaced with a fresh one first.
                if (a == null || a !is ExampleAdapter) {
                    a = ExampleAdapter()
                    a.animationEnable = true
                    a.isAnimationFirstOnly = false
                    a.onItemClickListener = PreviewListenerAdapter(this, 10)
                    recyclerView.adapter = a
                    (a as ActionTemplateAdapter).submitList(
                        itemHeaderEntity?.exampleList,
                        null
                    )
                } else {
                    (a as ActionTemplateAdapter).submitList(
                        itemHeaderEntity?.exampleList,
                        null
                    )
                }
                // An absent header or an empty example list hides the row rather than removing it,
                // because the count stays one.
                if (itemHeaderEntity?.exampleList.isNullOrEmpty()) {
                    root.visibility = View.GONE
                } else root.visibility = View.VISIBLE
            }

            else -> {
                val h = holder as BindingViewHolder
                val itemHeaderEntity = item as ItemHeaderEntity?
                val root = h.binding.root
                val recyclerView = h.binding.rvQuestionExample
                val tvTitle = h.binding.tvTitle
                val layoutParams = root.layoutParams
                // The bottom margin is SizeUtils.dp2px(30f) when isDeepSeekHeader() holds and SizeUtils.dp2px(15f)
                // otherwise. Layout params of any other type leave the margin unchanged.
                if (layoutParams != null && layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.bottomMargin =
                        if (itemHeaderEntity != null && itemHeaderEntity.isDeepSeekHeader()) SizeUtils.dp2px(30f) else SizeUtils.dp2px(
                            15f
                        )
                }
                if (itemHeaderEntity != null && itemHeaderEntity.isDeepSeekHeader()) {
                    tvTitle.text = "我是DeepSeek很高兴见到你"
                    tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_dpsk, 0, 0, 0)
                } else {
                    tvTitle.text = "你可以尝试这么问我"
                    // Passing zeros clears an icon that a recycled view may still show from an
                    // isDeepSeekHeader() bind.
                    tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
                if (recyclerView.layoutManager == null) {
                    recyclerView.layoutManager = LinearLayoutManager(
                        h.itemView.context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                }
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(decoration)
                }
                val itemAnimator = recyclerView.itemAnimator
                if (itemAnimator is SimpleItemAnimator) {
                    itemAnimator.supportsChangeAnimations = false
                }
                var a = recyclerView.adapter
                if (a == null || a !is PromptKeywordBinder) {
                    a = PromptKeywordBinder()
                    a.animationEnable = true
                    // Unlike the example list, the keyword list sets isAnimationFirstOnly to true.
                    a.isAnimationFirstOnly = true
                    a.onItemClickListener = PreviewListenerAdapter(this, 17)
                    recyclerView.adapter = a
                    (a as ActionTemplateAdapter).submitList(
                        itemHeaderEntity?.promptKeywordsList,
                        null
                    )
                } else {
                    (a as ActionTemplateAdapter).submitList(
                        itemHeaderEntity?.promptKeywordsList,
                        null
                    )
                }
                if (itemHeaderEntity?.promptKeywordsList.isNullOrEmpty()) {
                    root.visibility = View.GONE
                } else root.visibility = View.VISIBLE
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // The position and item arguments are ignored; the row always renders from the adapter's
        // own item field.
        bindHeader(holder, this.item)
    }

    override fun onBindViewHolderWithPayloads(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?,
        payloads: MutableList<Any?>?
    ) {
        // Payloads are not inspected, so a partial update repeats the full bind.
        bindHeader(holder, this.item)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Uses the constructor's viewType, not the parameter of the same name, so one adapter
        // always produces a single holder type.
        return when (this.viewType) {
            0 -> HeaderViewHolder(parent)
            else -> BindingViewHolder(parent)
        }
    }

    override fun removeAt(newSize: Int) {
        throw RuntimeException("Please use setItem()")
    }
}
