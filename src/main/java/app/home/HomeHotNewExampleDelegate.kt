/*
 * Binds a HomeV2ExampleResp section as a two-row horizontal grid with hot and new tabs. Each bind
 * reconfigures the tab listener with the current data, then submits the list matching the selected
 * tab. The owner supplies the inner adapter.
 */
package app.home

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.template.TemplateDelegate
import app.ui2.setDebouncedClickListener
import homeadapter.HomeExampleAdapter
import com.angcyo.tablayout.DslTabLayout
import com.drasalio.android.common.widget.decoration.GridItemSpacingDecoration
import com.drasalio.android.common.widget.recyclerview.NestedHorizontalRecyclerView
import com.yt.aispeed.data.response.HomeV2ExampleResp
import app.databinding.HomeV2ExampleHotBinding
import com.yt.aispeed.feature.main.SelectionCallback

/**
 * @Description 热门和最新
 */
internal class HomeHotNewExampleDelegate(private val owner: HomeExampleAdapter) : TemplateDelegate() {
    /**
     * A single lazily built decoration, with 2 spans and 24.dp spacing, is shared by every holder
     * this delegate binds.
     */
    private val decoration = lazy { GridItemSpacingDecoration(2, SizeUtils.dp2px(24f), true) }
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = HomeV2ExampleHotBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = HotNewExampleHolder(binding)
        return holder
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        val h1 = holder as HotNewExampleHolder
        val binding = h1.binding as HomeV2ExampleHotBinding
        // 设置列表
        val data = item as HomeV2ExampleResp?
        val rvList: NestedHorizontalRecyclerView = binding.rvHotNew
        val tabLayout: DslTabLayout = binding.tabLayout
        // Tab栏绑定
        tabLayout.configTabLayoutConfig {
            onSelectIndexChange = SelectionCallback(rvList, data, 1)
        }
        // Bind runs again for recycled holders, so decoration and layout manager are added only
        // once.
        if (rvList.itemDecorationCount == 0) {
            rvList.addItemDecoration(decoration.value)
        }
        if (rvList.layoutManager == null) {
            rvList.layoutManager = GridLayoutManager(rvList.context, 2, RecyclerView.HORIZONTAL, false)
        }
        // 创建Adapter
        val adapter = owner.createAdapter(rvList)
        val currentItemIndex = tabLayout.currentItemIndex
        // When data is null, nothing is submitted and the list keeps its earlier contents.
        if (data != null) {
            // The list follows the tab already selected; for example, index 1 shows newExamples
            // after a rebind.
            val submitData = if (currentItemIndex == 0) {
                data.getHotExamples()
            } else {
                data.getNewExamples()
            }
            adapter.submitList(submitData, null)
        }
        val ivAllBtn = binding.ivAllBtn
        // 设置全部按钮
        ivAllBtn.setDebouncedClickListener {
            ActivityHelper.goToExampleTypeActivity(holder.context,
                type = GalleryType.NEW,
                group = -1,
                showGroupName = false
            )
        }
    }
}
