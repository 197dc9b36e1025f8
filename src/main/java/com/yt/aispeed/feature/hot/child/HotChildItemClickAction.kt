/*
 * Packs a no-argument callback whose meaning depends on typeId. With 0, first is treated as a View
 * and second as a HotChildFragment, and the example detail list opens at index; with any other
 * value they are treated as a Regex and its input text, and the first match starting at index is
 * returned.
 */
package com.yt.aispeed.feature.hot.child

import android.view.View
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.example.ExampleDetailActivity
import com.yt.aispeed.feature.example.ExamplePageSource

/**
 * 无参回调，按 typeId 区分：0 打开示例详情列表，其余在输入中查找正则匹配
 */
class HotChildItemClickAction(
    private val first: Any?,
    private val second: Any?,
    private val index: Int,
    private val typeId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (typeId) {
            0 -> {
                val view = first as View
                val fragment = second as HotChildFragment
                try {
                    ExampleDetailActivity.startExampleDetailList(
                        view.context,
                        fragment.adapter.items.filterIsInstance<ExampleItem>(),
                        index,
                        ExamplePageSource.HOME  // 来源为首页
                    )
                } catch (e: Exception) {
                    // A failure to open the detail screen is printed and swallowed, so the tap
                    // does nothing visible.
                    e.printStackTrace()
                }
                return Unit
            }
            else -> {
                val regex = first as Regex
                val input = second as CharSequence
                return regex.find(input, index)
            }
        }
    }
}
