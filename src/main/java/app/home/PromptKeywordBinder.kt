/*
 * Binds one PromptKeywords item into a HomeHeaderQuestionBinding row, showing the keyword text
 * and, when present, a remote icon.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import com.bumptech.glide.Glide
import com.yt.aispeed.data.entity.PromptKeywords
import app.databinding.HomeHeaderQuestionBinding

/**
 * @Description 热点问题
 */
class PromptKeywordBinder : BindingAdapter() {
    override fun createBinding(context: Context, parent: ViewGroup, inflater: LayoutInflater): ViewBinding {
        return HomeHeaderQuestionBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        // A null item gives empty text and a hidden icon.
        val data = item as PromptKeywords?
        val binding = holder.binding as HomeHeaderQuestionBinding
        val titleText = binding.tvTitle
        val hotIcon = binding.ivHot
        titleText.text = data?.keyword ?: ""
        if (data?.icon?.startsWith("http", ignoreCase = true) == true) {
            hotIcon.visibility = View.VISIBLE
            Glide.with(hotIcon).load(data.icon).into(hotIcon)
        } else {
            hotIcon.visibility = View.GONE
        }
    }
}
