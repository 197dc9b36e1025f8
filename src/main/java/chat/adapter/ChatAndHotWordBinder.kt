/*
 * Binds one of two row kinds, chosen by the viewType given at construction: chat messages and
 * hot-word search suggestions. createBinding inflates the matching layout and bindItem fills it
 * in. Every view type other than DEEPSEEK_AI is handled as a search row. The mutable payload links
 * the two kinds: chat rows read a lazily built Markwon from it to render markdown, and search rows
 * read the current query string from it.
 */
package chat.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.DeepseekAiItemBinding
import app.databinding.SearchSuggestItemBinding
import app.ui2.setGuardedClickListener
import coil3.gif.GifDecoder
import coil3.load
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.ChatInfoBean
import com.yt.aispeed.data.entity.SearchHotWord
import com.yt.aispeed.pop.DefaultValueProvider
import io.noties.markwon.Markwon
import java.util.regex.Pattern

class ChatAndHotWordBinder(val viewType: Int) : BindingAdapter() {

    // Chat items hold a lazily created Markwon here, search items hold the current search query.
    var payload: Any? = if (viewType == ACTION_SEARCH) null else lazy(DefaultValueProvider<Markwon>(11))

    /**
     * Works only for chat binders. On a search binder, or after payload is replaced by a String,
     * the cast to Lazy throws.
     */
    private val markwon: Markwon
        get() = (payload as Lazy<*>).value as Markwon

    override fun createBinding(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater
    ) = when (viewType) {
        DEEPSEEK_AI -> DeepseekAiItemBinding.inflate(inflater, parent, false)
        ACTION_SEARCH -> SearchSuggestItemBinding.inflate(inflater, parent, false)
        else -> SearchSuggestItemBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        when (viewType) {
            DEEPSEEK_AI -> {
                val beanBase = item as ChatInfoBean?
                val binding = holder.binding as DeepseekAiItemBinding
                // Type 1 shows only the right container, with plain text and no bottom bar. Type 2
                // shows only the left container. Any other type, or a null item, hides both.
                if (beanBase?.type == 1) {
                    //右侧人
                    binding.clRightDeepseekAi.visibility = View.VISIBLE
                    binding.clLeftDeepseekAi.visibility = View.GONE
                    binding.tvDeepseekAiContentRight.text = beanBase.content
                    binding.llDeepseekAiBottom.visibility = View.GONE
                } else if (beanBase?.type == 2) {
                    //左侧ai
                    binding.clRightDeepseekAi.visibility = View.GONE
                    binding.clLeftDeepseekAi.visibility = View.VISIBLE
                    val content = beanBase.content
                    val reaText = beanBase.reaText
                    // Empty content with non-blank reaText, or content that is exactly "...", gets
                    // the in-progress label. Anything else, including null content, gets the
                    // finished label.
                    if (content?.isEmpty() == true && !reaText.isNullOrBlank()){//text不显示-只显示思考
                        binding.tvDeepseekAi.text = "深度思考中..."
                    } else if (beanBase.content?.equals("...") == true){
                        binding.tvDeepseekAi.text = "深度思考中..."
                    } else {
                        binding.tvDeepseekAi.text = "已完成深度思考"
                    }
                    // Content is always rendered as markdown, with null becoming an empty string,
                    // so a reused row never keeps an older reply.
                    markwon.setMarkdown(binding.tvDeepseekAiContentAi, beanBase.content ?: "")
                    // The reasoning panel appears only when reaText has non-whitespace text;
                    // otherwise it is hidden and its text is cleared.
                    if (!beanBase.reaText.isNullOrBlank()){
                        binding.llDeepseekAiContent.visibility = View.VISIBLE
                        binding.tvDeepseekAiContent.text = beanBase.reaText
                        // Expand and retract only toggle the reasoning text view; the panel itself
                        // stays visible.
                        binding.ivExpand.setGuardedClickListener {
                            (holder.binding as DeepseekAiItemBinding).tvDeepseekAiContent.visibility = View.VISIBLE
                        }
                        binding.ivRetract.setGuardedClickListener {
                            (holder.binding as DeepseekAiItemBinding).tvDeepseekAiContent.visibility = View.GONE
                        }
                    } else {
                        binding.llDeepseekAiContent.visibility = View.GONE
                        binding.tvDeepseekAiContent.text = ""
                    }
                    //完成显示底部按钮
                    if (beanBase?.isComplete == true && !beanBase.content.isNullOrBlank()){
                        binding.llDeepseekAiBottom.visibility = View.VISIBLE
                    }else {
                        binding.llDeepseekAiBottom.visibility = View.GONE
                    }
                }  else {
                    binding.clRightDeepseekAi.visibility = View.GONE
                    binding.clLeftDeepseekAi.visibility = View.GONE
                }
                //处理播放动画-语音回复
                if (beanBase?.isSpeech == true){
                    val ivChatAiBottom2Voice = binding.ivChatAiBottom2Voice
                    ivChatAiBottom2Voice.load(R.drawable.ic_speeching) {
                        decoderFactory(GifDecoder.Factory())
                    }
                }else {
                    val ivChatAiBottom2Voice = binding.ivChatAiBottom2Voice
                    //处理非播放-显示未播放
                    ivChatAiBottom2Voice.load(R.drawable.ic_play_voide)
                }
            }

            else -> {
                val bean = item as SearchHotWord?
                val binding = holder.binding as SearchSuggestItemBinding
                val tvSuggest = binding.tvSuggest
                val text = bean?.keyword ?: ""
                // A search binder's payload must hold a String before any row is bound; the cast
                // fails while it is still null.
                val keyword = payload as String
                val highlightColor = Color.parseColor("#82CCFF") // 选择你想要的颜色
                val spannableString = SpannableString(text)

                // An empty query is skipped. Otherwise Pattern.quote makes the query literal and
                // matching ignores case, so the query "ai" on "AI speed and Aim" colors 0-2 and
                // 13-15.
                if (keyword.isNotEmpty()) {
                    val pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
                    val matcher = pattern.matcher(text)

                    while (matcher.find()) {
                        val start = matcher.start()
                        val end = matcher.end()
                        spannableString.setSpan(
                            ForegroundColorSpan(highlightColor),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                tvSuggest.text = spannableString
            }
        }
    }

    /**
     * Values for viewType: 0 selects the chat layout and 1 selects the search layout.
     */
    companion object {
        const val DEEPSEEK_AI = 0
        const val ACTION_SEARCH = 1
    }
}
