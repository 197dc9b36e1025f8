/*
 * Shows PelraVikDirection scenes as icon cells with a selection mark, and lets callers read back the
 * chosen scene from the adapter's items.
 */
package pelravik.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import com.yt.aispeed.data.entity.pelravik.PelraVikDirection
import androidx.viewbinding.ViewBinding
import app.databinding.ItemPelraVikDirectionSceneBinding

/**
 * AI星人场景方向适配器
 */
class PelraVikDirectionAdapter : BindingAdapter() {

    override fun createBinding(context: Context, parent: ViewGroup, inflater: LayoutInflater): ViewBinding {
        return ItemPelraVikDirectionSceneBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        val scene = item as PelraVikDirection? ?: return
        val binding = holder.binding as ItemPelraVikDirectionSceneBinding

        // 设置场景图标
        binding.itemDirectionSceneIv.setImageResource(scene.sceneType.getImageResId())
        // 仅可选场景且已选中时显示选中标记
        binding.itemDirectionSceneSelectedIv.visibility =
            if (scene.sceneType.isSelectable() && scene.isSelected) View.VISIBLE else View.GONE
    }

    /**
     * 获取当前选中的场景
     */
    fun getSelectedScene(): PelraVikDirection? {
        // Scans items in list order and returns the first scene that is both selected and
        // selectable, or null when none matches. A selected scene of a non-selectable type is
        // ignored, matching the mark shown in bindItem.
        return items.find {
            val scene = it as PelraVikDirection
            scene.isSelected && scene.sceneType.isSelectable()
        } as PelraVikDirection?
    }
}
