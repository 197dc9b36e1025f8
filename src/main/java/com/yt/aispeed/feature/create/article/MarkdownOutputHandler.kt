/*
 * Renders each streamed chunk of the generated article. It strips the stream's marker strings,
 * parses the rest as Markdown through the activity's Markwon, appends it to the result view and
 * scrolls to the bottom.
 */
package com.yt.aispeed.feature.create.article

import android.text.Spanned
import android.view.View
import androidx.core.view.isVisible
import app.databinding.CreateArticleBinding
import io.noties.markwon.Markwon

/**
 * markon 渲染
 */
class MarkdownOutputHandler(
    private val binding: CreateArticleBinding,
    private val activity: CreateArticleActivity
) : (String?, Int, Int) -> Unit {
    override fun invoke(content: String?, finishReason: Int, errorCode: Int) {
        // A chunk holding the end marker shows the copy row; text from that marker on is dropped
        // below, so "##outstart##Hi##outend##x" renders as just "Hi".
        if (content?.contains("##outend##") == true){
            binding.llCopyChenpian.isVisible = true
        }
        binding.llResult.isVisible = true
        // 过滤特殊字符串
        val stringBuilder = content?.replace("##reastart##", "")
            ?.replace("##reaend##", "")
            ?.replace("##outstart##", "")
            ?.substringBefore("##outend##") ?: ""
        // 将 Markdown 文本解析为 Spanned
        val spanned: Spanned = (activity.markWon as Markwon).toMarkdown(stringBuilder)
        // Appends rather than replaces, so the full article builds up across calls.
        binding.tvResultContent.append(spanned) // 将解析后的 Markdown 文本添加到 TextView 中
        val scrollView = activity.mBinding.scrollView
        // Posted so the scroll runs after the new text has been laid out.
        scrollView.post {
            scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}
