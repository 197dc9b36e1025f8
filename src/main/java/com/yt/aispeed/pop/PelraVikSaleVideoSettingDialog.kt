/*
 * The video settings bottom popup of the sale video screens: lists the AI models given by
 * setData/setup and, for the selected model, its durations and sizes in the given option mode,
 * the selected entry of each list fully opaque. A tap selects that entry (clearing the others in
 * its list, through AdapterSelectListener and the on…ItemClick handlers below) and reports it
 * through onModelSelected / onDurationSelected / onSizeSelected; the save
 * button (VideoSettingClickListener 0) hands the selected options to aiModelListRequester and
 * closes the popup, the retry button (VideoSettingClickListener 1) reloads the models. With no
 * models yet it loads them through modelListLoader, or asks for them through onRequestModelList.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.AIModelBean
import com.yt.aispeed.data.entity.AIModelOutputSoundConfig
import com.yt.aispeed.data.entity.AIModelVideoDuration
import com.yt.aispeed.data.entity.AIModelVideoOptionMode
import com.yt.aispeed.data.entity.SizeConfig
import com.yt.aispeed.router.FeatureType
import app.databinding.PelraVikSaleVideoSettingDialogBinding
import app.ui2.LoginGuard
import kotlinx.coroutines.launch

class PelraVikSaleVideoSettingDialog(context: Context) : BottomPopupView(context) {

    /** [modeOrdinal] is an AIModelVideoOptionMode ordinal: the option mode the lists open in. */
    constructor(context: Context, modeOrdinal: Int) : this(context) {
        optionMode = AIModelVideoOptionMode.entries[modeOrdinal]
    }

    companion object {
        @JvmField
        var defaultIndex = 0

        /** The selected model with its selected duration, size and output sound; null without a selected model. */
        @JvmStatic
        fun collectSelectedOptions(dialog: PelraVikSaleVideoSettingDialog): SaveResult? {
            val model = dialog.selectedModel() ?: return null
            val mode = dialog.optionMode
            return SaveResult(
                model.id,
                model.getSelectedVideoDuration(mode)?.value,
                model.getSelectedVideoSize(mode)?.sizeId,
                model.getSelectedOutputSoundConfig(mode)?.value
            )
        }

        /** Model list tap (AdapterSelectListener 0): selects the model and reports it. */
        @JvmStatic
        fun onModelItemClick(dialog: PelraVikSaleVideoSettingDialog, adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
            val model = adapter.getItem(position) as? AIModelBean ?: return
            dialog.models.forEach { it.isSelected = it === model }
            dialog.onModelSelected?.invoke(model)
            dialog.refreshLists()
        }

        /** Duration list tap (AdapterSelectListener 1). */
        @JvmStatic
        fun onDurationItemClick(dialog: PelraVikSaleVideoSettingDialog, adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
            val duration = adapter.getItem(position) as? AIModelVideoDuration ?: return
            dialog.selectedModel()?.getVideoDurationOptions(dialog.optionMode)?.forEach { it.isSelected = it === duration }
            dialog.onDurationSelected?.invoke(duration)
            dialog.refreshLists()
        }

        /** Size list tap (AdapterSelectListener 2). */
        @JvmStatic
        fun onSizeItemClick(dialog: PelraVikSaleVideoSettingDialog, adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
            val size = adapter.getItem(position) as? SizeConfig ?: return
            dialog.selectedModel()?.getVideoSizeOptions(dialog.optionMode)?.forEach { it.isSelected = it === size }
            dialog.onSizeSelected?.invoke(size)
            dialog.refreshLists()
        }

        /** Output sound list tap (AdapterSelectListener's other modes). */
        @JvmStatic
        fun onOutputSoundItemClick(dialog: PelraVikSaleVideoSettingDialog, adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
            val sound = adapter.getItem(position) as? AIModelOutputSoundConfig ?: return
            dialog.selectedModel()?.getOutputSoundOptions(dialog.optionMode)?.forEach { it.isSelected = it === sound }
            dialog.refreshLists()
        }
    }

    /** Receives the options the save button collected. */
    @JvmField
    var aiModelListRequester: ((SaveResult) -> Unit)? = null

    /** The sale-anchor screen's name for aiModelListRequester. */
    var onConfirmListener: ((SaveResult) -> Unit)?
        get() = aiModelListRequester
        set(value) { aiModelListRequester = value }

    /** Asks the screen to load the model list; the screen calls setData again when it arrives. */
    var onRequestModelList: (() -> Unit)? = null
    /** Loads the model list itself when the popup opens with none. */
    var modelListLoader: (suspend () -> List<AIModelBean>)? = null

    /** The sale-anchor screen's name for modelListLoader. */
    var submitAction: (suspend () -> List<AIModelBean>)?
        get() = modelListLoader
        set(value) { modelListLoader = value }
    var onVipClick: (() -> Unit)? = null
    var onModelSelected: ((AIModelBean) -> Unit)? = null
    var onDurationSelected: ((AIModelVideoDuration) -> Unit)? = null
    var onSizeSelected: ((SizeConfig) -> Unit)? = null

    var models: List<AIModelBean> = emptyList()
    var optionMode: AIModelVideoOptionMode = AIModelVideoOptionMode.AI_ADAPTIVE
    var featureType: FeatureType = FeatureType.SALE_VIDEO

    /** One text row per entry; label and selected flag are read through the given functions, a tap goes to AdapterSelectListener(mode). */
    private class TextAdapter<T : Any>(
        val label: (T) -> String,
        val selected: (T) -> Boolean,
        dialog: PelraVikSaleVideoSettingDialog,
        mode: Int
    ) : BaseQuickAdapter<Any, QuickViewHolder>() {
        init {
            setOnItemClickListener(AdapterSelectListener(dialog, mode))
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
            QuickViewHolder(android.R.layout.simple_list_item_1, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
            val text = holder.getView<TextView>(android.R.id.text1)
            @Suppress("UNCHECKED_CAST")
            val entry = item as T?
            text.text = entry?.let(label).orEmpty()
            val on = entry != null && selected(entry)
            text.isSelected = on
            text.alpha = if (on) 1f else .6f
        }
    }

    private val modelAdapter = TextAdapter<AIModelBean>({ it.name }, { it.isSelected }, this, 0)

    private val durationAdapter = TextAdapter<AIModelVideoDuration>({ it.lable.ifBlank { it.value } }, { it.isSelected }, this, 1)

    private val sizeAdapter = TextAdapter<SizeConfig>({ it.size.orEmpty() }, { it.isSelected }, this, 2)

    private val outputSoundAdapter = TextAdapter<AIModelOutputSoundConfig>({ it.lable }, { it.isSelected }, this, 3)

    private fun selectedModel(): AIModelBean? = models.firstOrNull { it.isSelected }

    private fun refreshLists() {
        modelAdapter.submitList(models.toList())
        val model = selectedModel()
        durationAdapter.submitList(model?.getVideoDurationOptions(optionMode).orEmpty())
        sizeAdapter.submitList(model?.getVideoSizeOptions(optionMode).orEmpty())
        outputSoundAdapter.submitList(model?.getOutputSoundOptions(optionMode).orEmpty())
    }

    fun setData(list: List<AIModelBean>, mode: AIModelVideoOptionMode, type: FeatureType) {
        models = list
        optionMode = mode
        featureType = type
        refreshLists()
    }

    fun setup(list: List<AIModelBean>, mode: AIModelVideoOptionMode, type: FeatureType) = setData(list, mode, type)

    override fun getImplLayoutId(): Int = R.layout.dialog_ai_star_sale_video_setting

    override fun onCreate() {
        super.onCreate()
        val b = PelraVikSaleVideoSettingDialogBinding.bind(popupImplView)
        b.saleVideoSettingModelRv.layoutManager = LinearLayoutManager(context)
        b.saleVideoSettingModelRv.adapter = modelAdapter
        b.saleVideoSettingDurationRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        b.saleVideoSettingDurationRv.adapter = durationAdapter
        b.saleVideoSettingSizeRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        b.saleVideoSettingSizeRv.adapter = sizeAdapter
        b.saleVideoSettingOutputSoundRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        b.saleVideoSettingOutputSoundRv.adapter = outputSoundAdapter
        b.saleVideoSettingSaveBtn.setOnClickListener(VideoSettingClickListener(b.saleVideoSettingSaveBtn, arrayOf<LoginGuard>(), this, 0))
        b.saleVideoSettingRetryBtn.setOnClickListener(VideoSettingClickListener(b.saleVideoSettingRetryBtn, arrayOf<LoginGuard>(), this, 1))
    }

    override fun beforeShow() {
        super.beforeShow()
        if (models.isEmpty()) requestAiModelList()
    }

    fun requestAiModelList() {
        val loader = modelListLoader
        val owner = context as? LifecycleOwner
        if (loader != null && owner != null) {
            owner.lifecycleScope.launch { setData(loader(), optionMode, featureType) }
        } else {
            onRequestModelList?.invoke()
        }
    }
}
