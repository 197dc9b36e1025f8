/*
 * Binds a titled HomeV2ExampleResp section as a horizontal list with a title and an all button.
 * Decoration and layout manager are set once per holder. The owner supplies the adapter, and the
 * item's title and aiExampleDetails are submitted to it.
 */
package app.home

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.template.TemplateDelegate
import app.ui2.setDebouncedClickListener
import homeadapter.HomeExampleAdapter
import com.drasalio.android.common.widget.decoration.LinearItemDecoration
import com.drasalio.android.common.widget.recyclerview.NestedHorizontalRecyclerView
import com.yt.aispeed.data.response.HomeV2ExampleResp
import app.databinding.HomeExampleItemBinding

/**
 * @Description 主页展示样例列表
 */
internal class HomeTitledExampleDelegate(private val owner: HomeExampleAdapter) : TemplateDelegate() {
    /**
     * A single lazily built decoration, with 12.dp horizontal spacing, is shared by every holder
     * this delegate binds.
     */
    private val decoration = lazy { LinearItemDecoration.createSpacingOnly(SizeUtils.dp2px(12f)) }
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = HomeExampleItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val viewHolder = TitledExampleHolder(binding)
        return viewHolder
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        val h1 = holder as TitledExampleHolder
        val binding = h1.binding as HomeExampleItemBinding
        // 设置列表
        val data = item as HomeV2ExampleResp?
        val rvList: NestedHorizontalRecyclerView = binding.exampleList
        // Bind runs again for recycled holders, so these are added only on the first bind.
        if (rvList.itemDecorationCount == 0) {
            rvList.addItemDecoration(decoration.value)
        }
        if (rvList.layoutManager == null) {
            rvList.layoutManager = LinearLayoutManager(rvList.context, RecyclerView.HORIZONTAL, false)
        }
        // 创建Adapter
        val adapter = owner.createAdapter(rvList)
        // When data is null, the title and list keep whatever a previous bind left.
        if (data != null) {
            val tvTitle: TextView = binding.titleText
            tvTitle.text = data.title ?: ""
            adapter.submitList(data.aiExampleDetails, null)
        }
        val allButton = binding.allButton
        // 设置全部按钮
        allButton.setDebouncedClickListener {
            // A code of "recommendation" opens the RECOMMENDATION gallery and anything else opens
            // DYNAMIC_FILTER. The group is the item's id, or -1 if it is missing.
            ActivityHelper.goToExampleTypeActivity(allButton.context, type = if (data?.code == "recommendation") GalleryType.RECOMMENDATION else GalleryType.DYNAMIC_FILTER, group = data?.id ?: -1, showGroupName = true)
        }
    }
}
