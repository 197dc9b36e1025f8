/*
 * Rows of the search screen's hot words and suggestions: each SearchHotWord shows its keyword,
 * with every case-insensitive occurrence of the current query (payload) coloured. payload must
 * hold the query string (empty for none) before rows are bound.
 */
package app.search2

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.SearchSuggestItemBinding
import com.yt.aispeed.data.entity.SearchHotWord
import java.util.regex.Pattern

class HotWordAdapter : BindingAdapter() {

    /** The current search query, highlighted in each row. */
    var payload: Any? = null

    override fun createBinding(context: Context, group: ViewGroup, inflater: LayoutInflater) =
        SearchSuggestItemBinding.inflate(inflater, group, false)

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        val bean = item as SearchHotWord?
        val binding = holder.binding as SearchSuggestItemBinding
        val text = bean?.keyword ?: ""
        val keyword = payload as String
        val spannableString = SpannableString(text)
        if (keyword.isNotEmpty()) {
            val matcher = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(text)
            while (matcher.find()) {
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#82CCFF")),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.tvSuggest.text = spannableString
    }
}
