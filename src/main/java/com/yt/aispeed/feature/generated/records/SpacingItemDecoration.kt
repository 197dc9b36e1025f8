/*
 * Supplies item spacing for several lists: the integer type decides which class the untyped host
 * is cast to and which rule applies. Types 0 and 1 pad every item left, right and bottom from the
 * host's lazy values, with no top offset. Type 2, type 3 and the default put a gap after every
 * item except the last. The gap goes on the right for horizontal linear layouts and at the bottom
 * for vertical ones. A host that does not match its type throws ClassCastException the first time
 * offsets are requested.
 */
package com.yt.aispeed.feature.generated.records

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yt.aispeed.feature.mine.child.MyWorksFragment
import com.yt.aispeed.feature.vip.VipProductActivity
import com.yt.aispeed.pop.vip.VipProductPopup
import app.gallavel.HeaderAdapter

/**
 * 列表间距装饰器 —— 根据 [type] 选择宿主与间距规则。
 */
class SpacingItemDecoration(
    val host: Any,
    val type: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (type) {
            0 -> {
                val activity = host as GeneratedRecordsActivity
                outRect.set(activity.lazyFirst.value, 0, activity.lazyFirst.value, activity.lazySecond.value)
            }
            1 -> {
                val fragment = host as MyWorksFragment
                outRect.set(fragment.firstLazy.value, 0, fragment.firstLazy.value, fragment.secondLazy.value)
            }
            2 -> {
                val position = parent.getChildAdapterPosition(view)
                val activity = host as VipProductActivity
                // No offset is given before the goods adapter is initialized, or for a view
                // without an adapter position.
                if (!activity.isGoodsAdapterInitialized() || position == RecyclerView.NO_POSITION) return
                // Layout managers that are not linear get no spacing.
                val lm = parent.layoutManager as? LinearLayoutManager ?: return
                // The last index is the goods list size minus one, so with 5 items index 4 gets no
                // gap.
                if (position == activity.mGoodsAdapter.items.size - 1) return
                if (lm.orientation == RecyclerView.HORIZONTAL) {
                    outRect.set(0, 0, activity.itemSpacing.value, 0)
                } else {
                    outRect.set(0, 0, 0, activity.itemSpacing.value)
                }
            }
            3 -> {
                val position = parent.getChildAdapterPosition(view)
                val popup = host as VipProductPopup
                if (!popup.isGoodsAdapterInitialized() || position == RecyclerView.NO_POSITION) return
                val lm = parent.layoutManager as? LinearLayoutManager ?: return
                if (position == popup.mGoodsAdapter.items.size - 1) return
                if (lm.orientation == RecyclerView.HORIZONTAL) {
                    // Here itemSpacing is read as a plain Int, while type 2 reads a lazy value.
                    outRect.set(0, 0, popup.itemSpacing, 0)
                } else {
                    outRect.set(0, 0, 0, popup.itemSpacing)
                }
            }
            else -> {
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) return
                val lm = parent.layoutManager as? LinearLayoutManager ?: return
                val decoration = (host as HeaderAdapter).lazyDecoration
                // The count comes from the RecyclerView's adapter, not the host. With no adapter
                // the count is 0, so the check compares against -1 and never matches a real
                // position.
                if (position == (parent.adapter?.itemCount ?: 0) - 1) return
                if (lm.orientation == RecyclerView.HORIZONTAL) {
                    outRect.set(0, 0, decoration.value, 0)
                } else {
                    outRect.set(0, 0, 0, decoration.value)
                }
            }
        }
    }
}
