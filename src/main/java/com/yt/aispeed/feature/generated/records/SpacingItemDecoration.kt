/*
 * Item spacing of the records grid: every cell gets the activity's lazyFirst on its left and right
 * and lazySecond below, with no top offset.
 */
package com.yt.aispeed.feature.generated.records

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表间距装饰器 —— 生成记录页的网格间距。
 */
class SpacingItemDecoration(
    val activity: GeneratedRecordsActivity
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(activity.lazyFirst.value, 0, activity.lazyFirst.value, activity.lazySecond.value)
    }
}
