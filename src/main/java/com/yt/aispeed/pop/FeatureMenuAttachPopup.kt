/*
 * Shows a shadowed dropdown that lays menuItems out in a three-column grid and reports the tapped
 * position through onItemSelected. menuItems and currentFeatureTypeId must be set before the popup
 * is created, because onCreate reads them only once. A tap only records the position and
 * dismisses, and the callback fires from onDismiss after the popup has closed.
 */
package com.yt.aispeed.pop

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasalio.android.common.widget.decoration.GridItemSpacingDecoration
import com.lxj.xpopup.impl.PartShadowPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.FeatureMenuItem
import app.util.CommonUtils.dpToPx
class FeatureMenuAttachPopup(
    context: Context,
) : PartShadowPopupView(context) {

    var onItemSelected: ((Int) -> Unit)? = null

    /**
     * Holds the tapped position, an index into menuItems, between the click and onDismiss; null
     * means the popup closed without a choice, such as a tap outside it.
     */
    private var pendingSelection: Int? = null

    var menuItems: List<FeatureMenuItem> = emptyList()
    var currentFeatureTypeId: Int = -1

    override fun getImplLayoutId(): Int = R.layout.dialog_feature_menu

    override fun onCreate() {
        super.onCreate()
        val recyclerView: RecyclerView = findViewById(R.id.feature_menu_recycler)
        val adapter = FeatureMenuAdapter(currentFeatureTypeId).apply {
            setOnItemClickListener { _, _, position ->
                pendingSelection = position
                this@FeatureMenuAttachPopup.dismiss()
            }
        }
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        // The same 6 dp gap is used in both directions between grid cells.
        val spacing = dpToPx(6f)
        recyclerView.addItemDecoration(GridItemSpacingDecoration(spacing, spacing, false))
        recyclerView.adapter = adapter
        adapter.submitList(menuItems)
    }

    override fun onDismiss() {
        super.onDismiss()
        val selected = pendingSelection
        // Cleared before the callback runs, so a later dismiss cannot report the same position
        // twice.
        pendingSelection = null
        selected?.let { onItemSelected?.invoke(it) }
    }
}
