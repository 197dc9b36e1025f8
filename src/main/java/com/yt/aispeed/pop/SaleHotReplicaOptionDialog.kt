/*
 * The region / language picker bottom popup of the hot-product replica screen: a title and one row
 * per option, the selected one checked. A tap reports the option through onOptionSelected and
 * closes the popup. Opened with no options, it loads them through optionLoader and lists the
 * region or language names of the answer, as optionType says. reset clears the last use's state.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.SaleVideoRegionAndLang
import app.databinding.ItemSaleHotReplicaOptionBinding
import app.databinding.SaleHotReplicaOptionBinding
import kotlinx.coroutines.launch

class SaleHotReplicaOptionDialog(context: Context) : BottomPopupView(context) {

    enum class OptionType { REGION, LANGUAGE }

    var onVipClick: (() -> Unit)? = null
    var title: String = ""
    var optionType: OptionType = OptionType.REGION
    var options: List<String> = emptyList()
    var selectedValue: String = ""
    var optionLoader: (suspend () -> SaleVideoRegionAndLang?)? = null
    var onOptionSelected: ((String) -> Unit)? = null

    private var binding: SaleHotReplicaOptionBinding? = null

    private val optionAdapter = object : BaseQuickAdapter<String, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
            QuickViewHolder(R.layout.item_sale_hot_replica_option, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
            val row = ItemSaleHotReplicaOptionBinding.bind(holder.itemView)
            row.nameText.text = item.orEmpty()
            val selected = item != null && item == selectedValue
            row.checkImage.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            row.optionLayout.isSelected = selected
        }
    }

    init {
        optionAdapter.setOnItemClickListener { adapter, _, position ->
            val option = adapter.items.getOrNull(position) ?: return@setOnItemClickListener
            selectedValue = option
            onOptionSelected?.invoke(option)
            dismiss()
        }
    }

    fun reset() {
        title = ""
        options = emptyList()
        selectedValue = ""
        optionLoader = null
        onOptionSelected = null
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_sale_hot_replica_option

    override fun onCreate() {
        super.onCreate()
        val b = SaleHotReplicaOptionBinding.bind(popupImplView)
        binding = b
        b.optionList.layoutManager = LinearLayoutManager(context)
        b.optionList.adapter = optionAdapter
        b.closeIv.setOnClickListener { dismiss() }
    }

    override fun beforeShow() {
        super.beforeShow()
        binding?.titleTv?.text = title
        optionAdapter.submitList(options)
        val loader = optionLoader
        val owner = context as? LifecycleOwner
        if (options.isEmpty() && loader != null && owner != null) {
            owner.lifecycleScope.launch {
                val answer = loader()
                options = if (optionType == OptionType.REGION) createRegionOptionsFromApi(answer) else createLanguageOptionsFromApi(answer)
                optionAdapter.submitList(options)
            }
        }
    }

    companion object {
        fun createRegionOptionsFromApi(option: SaleVideoRegionAndLang?): List<String> =
            option?.region.orEmpty().filter { it.isNotBlank() }

        fun createLanguageOptionsFromApi(option: SaleVideoRegionAndLang?): List<String> =
            option?.lang.orEmpty().filter { it.isNotBlank() }
    }
}
