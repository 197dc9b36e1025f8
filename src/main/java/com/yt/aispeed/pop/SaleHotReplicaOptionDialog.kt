/*
 * The region / language picker bottom popup of the hot-product replica screen: a title and one row
 * per option, the selected one checked. A tap reports the option through onOptionSelected and
 * closes the popup. Opened with no options, it loads them through optionLoader and lists the
 * region or language names of the answer, as optionType says (requestOptionsForDialog: a failed or
 * empty answer shows a toast). reset clears the last use's state.
 */
package com.yt.aispeed.pop

import app.ui2.LoginGuard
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
import kotlinx.coroutines.Job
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
    /** The running option request, if any; requestOptionsForDialog clears it when it ends. */
    var requestJob: Job? = null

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
        @Suppress("UNCHECKED_CAST")
        optionAdapter.setOnItemClickListener(PopupCallbackHandler(this, 1) as BaseQuickAdapter.OnItemClickListener<String>)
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
        b.closeIv.setOnClickListener(AnchorTemplateClickListener(b.closeIv, arrayOf<LoginGuard>(), this, 5))
    }

    override fun beforeShow() {
        super.beforeShow()
        binding?.titleTv?.text = title
        optionAdapter.submitList(options)
        val loader = optionLoader
        val owner = context as? LifecycleOwner
        if (options.isEmpty() && loader != null && owner != null && requestJob == null) {
            // The list is dimmed while the request runs.
            binding?.optionList?.alpha = .5f
            requestJob = owner.lifecycleScope.launch {
                requestOptionsForDialog { loader() ?: throw IllegalStateException() }
            }
        }
    }

    /** The region or language names of the answer, as optionType says. */
    fun buildOptions(config: SaleVideoRegionAndLang): List<String> =
        if (optionType == OptionType.REGION) createRegionOptionsFromApi(config) else createLanguageOptionsFromApi(config)

    fun updateOptions(list: List<String>) {
        options = list
        optionAdapter.submitList(list)
    }

    /** The list shows again once the request has ended. */
    fun finishLoading() {
        binding?.optionList?.alpha = 1f
    }

    companion object {
        /** A tap reports the option through onOptionSelected and closes the popup. */
        fun handleItemClick(dialog: SaleHotReplicaOptionDialog, adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            val option = adapter.items.getOrNull(position) as? String ?: return
            dialog.selectedValue = option
            dialog.onOptionSelected?.invoke(option)
            dialog.dismiss()
        }

        fun createRegionOptionsFromApi(option: SaleVideoRegionAndLang?): List<String> =
            option?.region.orEmpty().filter { it.isNotBlank() }

        fun createLanguageOptionsFromApi(option: SaleVideoRegionAndLang?): List<String> =
            option?.lang.orEmpty().filter { it.isNotBlank() }
    }
}
