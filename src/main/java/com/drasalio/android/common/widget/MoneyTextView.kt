/*
 * Renders a price string as one styled text made of five segments: an optional prefix, a currency
 * symbol, the integer part, the decimal part and a unit. Each segment has its own size, color,
 * typeface, bold and skew. The constructor copies the view's text, color, size and typeface into
 * MoneyAttributes as defaults. readAttrs then overwrites them from XML, and display formats the
 * number and builds the spans. display either sets the text at once or, when typing is enabled,
 * launches a main-thread coroutine that reveals displayText one character at a time and then calls
 * the end listener. The current typing job is kept in typingJob and is cancelled on detach or
 * before a new one starts.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.drasalio.android.common.R
import com.drasalio.android.common.utils.PriceSpanBuilder.CurrencySymbol
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 价格显示组件
 * 前缀、货币符号、整数部分、小数部分和单位可分别设置字体、字号、颜色、粗体和斜切，
 * 支持千分位格式化、货币符号单独成行以及打字机动画。
 */
class MoneyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CckRTextView(context, attrs), CoroutineScope {
    /**
     * The scope holds only the main dispatcher and no Job, so launched coroutines are not
     * cancelled as a group. Each one is stopped through its own Job, as typingJob is.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main
    /**
     * Called on the main thread when the typing coroutine in display finishes. It is not called
     * when typing is disabled, nor when the job is cancelled first, because delay then throws.
     */
    private var onTypingEnd: (() -> Unit)? = null
    /**
     * Full styled result of the last display call. The typing coroutines read characters and span
     * ranges from it while they build a separate partial copy.
     */
    private var displayText: CharSequence = ""
    private val attributes: MoneyAttributes
    /**
     * Handle to the current typing coroutine, so a new display call or a detach can cancel the
     * previous one before it writes more text.
     */
    private var typingJob: Job? = null
    /**
     * Stops the typing animation when the view leaves the window, so the coroutine no longer
     * updates a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        typingJob?.cancel()
    }

    /**
     * Replaces any earlier listener. It must be set before typing ends to be called.
     */
    fun setOnTypingEndListener(callback: () -> Unit) {
        this.onTypingEnd = callback
    }

    /**
     * Style state for the five segments. Any size, color or typeface not given falls back to what
     * the view had at construction. The integer part defaults to bold and every skew defaults to
     * 0. The decimal segment has no typeface field and reuses priceTypeface.
     */
    data class MoneyAttributes(
        var priceText: String,
        val defaultTextColor: Int,
        val defaultTextSizePx: Int,
        val defaultTypeface: Typeface,
        var prefix: String? = null,
        var prefixTypeface: Typeface? = defaultTypeface,
        var prefixTextSizeInPx: Int = defaultTextSizePx,
        var prefixTextColor: Int = defaultTextColor,
        var prefixTextBold: Boolean = false,
        var prefixItalicSkew: Float = 0f,
        var currency: CurrencySymbol = CurrencySymbol.CNY,
        var symbolTypeface: Typeface? = defaultTypeface,
        var symbolTextSizeInPx: Int = defaultTextSizePx,
        var symbolTextColor: Int = defaultTextColor,
        var symbolTextBold: Boolean = false,
        var symbolItalicSkew: Float = 0f,
        var priceTypeface: Typeface? = defaultTypeface,
        var priceTextSizeInPx: Int = defaultTextSizePx,
        var priceTextColor: Int = defaultTextColor,
        var priceTextBold: Boolean = true,
        var priceItalicSkew: Float = 0f,
        var decimalTextSizeInPx: Int = defaultTextSizePx,
        var decimalTextColor: Int = defaultTextColor,
        var decimalTextBold: Boolean = false,
        var decimalItalicSkew: Float = 0f,
        var unit: String? = null,
        var unitTypeface: Typeface? = defaultTypeface,
        var unitTextSizeInPx: Int = defaultTextSizePx,
        var unitTextColor: Int = defaultTextColor,
        var unitTextBold: Boolean = false,
        var unitItalicSkew: Float = 0f,
        var useThousandSeparator: Boolean = true,
        var multiline: Boolean = false,
        var enableTyping: Boolean = false,
        var typingDelayMs: Long = 20L,
    )

    init {
        // These values come from the view as the superclass constructor left it, so its text, text
        // color, text size and typeface become the defaults for every segment.
        val priceText = text.toString()
        val defaultColor = currentTextColor
        val defaultSize = textSize.toInt()
        val defaultTypeface = typeface
        attributes = MoneyAttributes(priceText, defaultColor, defaultSize, defaultTypeface)
        // attributes must exist before readAttrs, which writes into it, and both must finish
        // before display reads it.
        readAttrs(context, attrs);
        display()
    }

    private fun readAttrs(context: Context, attrs: AttributeSet?) {
        // No default style attribute or style resource is passed, so only values from the layout
        // attributes and the theme are read.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.MoneyTextView, 0, 0)
        try {
            attributes.apply {
                // If the XML sets no priceText, the text captured in init is kept.
                priceText = typedArray.getString(R.styleable.MoneyTextView_priceText) ?: priceText
                prefix = typedArray.getString(R.styleable.MoneyTextView_prefix)
                // A resource id of 0 means the font attribute is absent. In that case, or when
                // getFont returns null, prefixTypeface keeps the default typeface.
                typedArray.getResourceId(R.styleable.MoneyTextView_prefixTextFont, 0)
                    .takeIf { it != 0 }
                    ?.let { ResourcesCompat.getFont(context, it) }
                    ?.also { font ->
                        attributes.prefixTypeface = font
                    }
                prefixTextSizeInPx = typedArray.getDimensionPixelSize(R.styleable.MoneyTextView_prefixTextSizePx, defaultTextSizePx)
                prefixTextColor = typedArray.getColor(R.styleable.MoneyTextView_prefixTextColor, defaultTextColor)
                prefixTextBold = typedArray.getBoolean(R.styleable.MoneyTextView_prefixTextBold, false)
                prefixItalicSkew = typedArray.getFloat(R.styleable.MoneyTextView_prefixItalicSkew, 0f)
                // The integer is used as an index into the CurrencySymbol entries. An index
                // outside them, such as 99, falls back to CNY.
                currency = typedArray.getInt(R.styleable.MoneyTextView_currencyType, 0)
                    .let { index -> CurrencySymbol.entries.getOrNull(index) }
                    ?: CurrencySymbol.CNY
                typedArray.getResourceId(R.styleable.MoneyTextView_currencyTextFont, 0)
                    .takeIf { it != 0 }
                    ?.let { ResourcesCompat.getFont(context, it) }
                    ?.also { font ->
                        attributes.symbolTypeface = font
                    }
                symbolTextSizeInPx = typedArray.getDimensionPixelSize(R.styleable.MoneyTextView_currencyTextSizePx, defaultTextSizePx)
                symbolTextColor = typedArray.getColor(R.styleable.MoneyTextView_currencyTextColor, defaultTextColor)
                symbolTextBold = typedArray.getBoolean(R.styleable.MoneyTextView_currencyTextBold, false)
                symbolItalicSkew = typedArray.getFloat(R.styleable.MoneyTextView_currencyItalicSkew, 0f)
                // Unlike the prefix and symbol fonts, the price typeface is always reassigned,
                // either to the loaded font or to the default typeface.
                val priceTypefaceId = typedArray.getResourceId(R.styleable.MoneyTextView_priceTextFont, 0)
                attributes.priceTypeface = (if (priceTypefaceId != 0) ResourcesCompat.getFont(context, priceTypefaceId) else null) ?: defaultTypeface
                priceTextSizeInPx = typedArray.getDimensionPixelSize(R.styleable.MoneyTextView_priceTextSizePx, defaultTextSizePx)
                priceTextColor = typedArray.getColor(R.styleable.MoneyTextView_priceTextColor, defaultTextColor)
                priceTextBold = typedArray.getBoolean(R.styleable.MoneyTextView_priceTextBold, true)
                priceItalicSkew = typedArray.getFloat(R.styleable.MoneyTextView_priceItalicSkew, 0f)
                decimalTextSizeInPx = typedArray.getDimensionPixelSize(R.styleable.MoneyTextView_decimalTextSizePx, defaultTextSizePx)
                decimalTextColor = typedArray.getColor(R.styleable.MoneyTextView_decimalTextColor, defaultTextColor)
                decimalTextBold = typedArray.getBoolean(R.styleable.MoneyTextView_decimalTextBold, false)
                decimalItalicSkew = typedArray.getFloat(R.styleable.MoneyTextView_decimalItalicSkew, 0f)
                unit = typedArray.getString(R.styleable.MoneyTextView_unit)
                val unitTypefaceId = typedArray.getResourceId(R.styleable.MoneyTextView_unitTextFont, 0)
                attributes.unitTypeface = (if (unitTypefaceId != 0) ResourcesCompat.getFont(context, unitTypefaceId) else null) ?: defaultTypeface
                unitTextSizeInPx = typedArray.getDimensionPixelSize(R.styleable.MoneyTextView_unitTextSizePx, defaultTextSizePx)
                unitTextColor = typedArray.getColor(R.styleable.MoneyTextView_unitTextColor, defaultTextColor)
                unitTextBold = typedArray.getBoolean(R.styleable.MoneyTextView_unitTextBold, false)
                unitItalicSkew = typedArray.getFloat(R.styleable.MoneyTextView_unitItalicSkew, 0f)
                // The XML attribute name differs from the field name, and both default to true.
                useThousandSeparator = typedArray.getBoolean(R.styleable.MoneyTextView_displayPriceWithThousandsSeparator, true)
                multiline = typedArray.getBoolean(R.styleable.MoneyTextView_multiline, false)
                enableTyping = typedArray.getBoolean(R.styleable.MoneyTextView_enableTyping, false)
                // Milliseconds to wait after each revealed character.
                typingDelayMs = typedArray.getInt(R.styleable.MoneyTextView_typingDelayMs, 20).toLong()
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            typedArray.recycle()
        }
    }

    /**
     * Builds the styled text in a fixed order: prefix, currency symbol with an optional line
     * break, integer part, decimal part, unit. Each segment records its start and end in the
     * builder. All of its spans use exactly that range with exclusive bounds, so styles do not
     * spread into the next segment.
     */
    private fun display() {
        var priceText = attributes.priceText
        val prefix = attributes.prefix
        val prefixTypeface = attributes.prefixTypeface
        // AbsoluteSizeSpan with dip set to true multiplies its size by the display density when
        // drawing, so each pixel size is first converted through pxToDp.
        val prefixTextSizePx = pxToDp(attributes.prefixTextSizeInPx)
        val prefixColor = attributes.prefixTextColor
        val prefixBold = attributes.prefixTextBold
        val prefixSkew = attributes.prefixItalicSkew
        val currencyTypeface = attributes.symbolTypeface
        val currencyTextSizePx = pxToDp(attributes.symbolTextSizeInPx)
        val currencyColor = attributes.symbolTextColor
        val currencyBold = attributes.symbolTextBold
        val currencySkew = attributes.symbolItalicSkew
        val priceTypeface = attributes.priceTypeface
        val priceTextSizePx = pxToDp(attributes.priceTextSizeInPx)
        val priceColor = attributes.priceTextColor
        val priceBold = attributes.priceTextBold
        val priceSkew = attributes.priceItalicSkew
        val decimalTextSizePx = pxToDp(attributes.decimalTextSizeInPx)
        val decimalColor = attributes.decimalTextColor
        val decimalBold = attributes.decimalTextBold
        val decimalSkew = attributes.decimalItalicSkew
        val unit = attributes.unit
        val unitTypeface = attributes.unitTypeface
        val unitTextSizePx = pxToDp(attributes.unitTextSizeInPx)
        val unitColor = attributes.unitTextColor
        val unitBold = attributes.unitTextBold
        val unitSkew = attributes.unitItalicSkew
        val useThousandSeparator = attributes.useThousandSeparator
        val multiline = attributes.multiline
        // Inside run, the local vals declared above shadow the same-named fields. So priceText
        // here is the local copy, and the formatted value never goes back into
        // attributes.priceText.
        attributes.run {
            val builder = SpannableStringBuilder()
            val symbolText = currency.symbol
            // 使用TRY-CATCH兜底，防止有异常时，但又不影响基础的价格信息显示
            if (useThousandSeparator) {
                try {
                    val price = priceText.toDouble()
                    priceText = DecimalFormat("#,###.##", DecimalFormatSymbols(Locale.US)).format(price)
                } catch (e: Exception) {
                }
            }
            // 先指定 Prefix 的 Span
            if (!prefix.isNullOrBlank()) {
                val currencyPrefix = prefix.toString()
                val prefixStart = builder.length
                builder.append(currencyPrefix)
                val prefixEnd = builder.length
                builder.setSpan(AbsoluteSizeSpan(prefixTextSizePx, true), prefixStart, prefixEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(prefixColor), prefixStart, prefixEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (prefixTypeface != null) {
                    builder.setSpan(SkewableTypefaceSpan(prefixTypeface, prefixSkew), prefixStart, prefixEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (prefixBold) {
                    builder.setSpan(StyleSpan(Typeface.BOLD), prefixStart, prefixEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // 其次指定货币 Symbol 的 Span
            if (currency != CurrencySymbol.NOT_SET && symbolText.isNotEmpty() && symbolText.isNotBlank()) {
                val currencyStart = builder.length
                builder.append(symbolText)
                val currencyEnd = builder.length
                builder.setSpan(AbsoluteSizeSpan(currencyTextSizePx, true), currencyStart, currencyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(currencyColor), currencyStart, currencyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (currencyTypeface != null) {
                    builder.setSpan(SkewableTypefaceSpan(currencyTypeface, currencySkew), currencyStart, currencyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (currencyBold) {
                    builder.setSpan(StyleSpan(Typeface.BOLD), currencyStart, currencyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // The line break is appended only when the symbol itself was appended, so
                // multiline has no effect without a symbol. The break sits outside the symbol's
                // span range.
                if (multiline) {
                    // 特殊处理：多行显示时，货币标签单独成行
                    builder.append("\n")
                }
            }
            // Splitting on the dot turns "1,234.5" into ["1,234", "5"] and "100" into ["100"],
            // which leaves decimalPart null. Any text after a second dot is not shown.
            val priceParts = if (priceText.contains(".")) {
                priceText.split(".")
            } else {
                priceText.split(".")
            }
            val pricePart = priceParts[0]
            val decimalPart = priceParts.getOrNull(1)
            // 接着指定价格数字的 span
            val priceStart = builder.length
            builder.append(pricePart)
            val priceEnd = builder.length
            builder.setSpan(AbsoluteSizeSpan(priceTextSizePx, true), priceStart, priceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(priceColor), priceStart, priceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (priceTypeface != null) {
                builder.setSpan(SkewableTypefaceSpan(priceTypeface, priceSkew), priceStart, priceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (priceBold) {
                builder.setSpan(StyleSpan(Typeface.BOLD), priceStart, priceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // 其次指定 小数 span
            if (!decimalPart.isNullOrEmpty()) {
                val decimalStart = builder.length
                builder.append(".${decimalPart}")
                val decimalEnd = builder.length
                builder.setSpan(AbsoluteSizeSpan(decimalTextSizePx, true), decimalStart, decimalEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (priceTypeface != null) {
                    builder.setSpan(SkewableTypefaceSpan(priceTypeface, decimalSkew), decimalStart, decimalEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // A style span is always set here, where 1 is Typeface.BOLD and 0 is
                // Typeface.NORMAL.
                builder.setSpan(StyleSpan(if (decimalBold) 1 else 0), decimalStart, decimalEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(decimalColor), decimalStart, decimalEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // 指定单位的 span
            if (!unit.isNullOrBlank()) {
                val unitText = unit.toString()
                val unitStart = builder.length
                builder.append(unitText)
                val unitEnd = builder.length
                builder.setSpan(AbsoluteSizeSpan(unitTextSizePx, true), unitStart, unitEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(unitColor), unitStart, unitEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (unitTypeface != null) {
                    builder.setSpan(SkewableTypefaceSpan(unitTypeface, unitSkew), unitStart, unitEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (unitBold) {
                    builder.setSpan(StyleSpan(Typeface.BOLD), unitStart, unitEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Stored before typing starts because the coroutine reads its characters and spans
            // from this field, not from the local builder.
            displayText = builder
            if (enableTyping) {
                // 打字机动画
                typingJob?.cancel()
                typingJob = launch {
                    val builder = SpannableStringBuilder()
                    // A plain CharSequence has no spans to replay. It is shown at once, and the
                    // coroutine ends without calling onTypingEnd.
                    val editText = (displayText as? Spanned) ?: run {
                        text = displayText
                        return@launch
                    }
                    // 收集 Span 区间并按起点排序
                    val spanGroups = editText.getSpans(0, editText.length, Any::class.java)
                        .map { span ->
                            val start = editText.getSpanStart(span)
                            val end = editText.getSpanEnd(span)
                            Triple(start, end, span)
                        }
                        .sortedBy { it.first }

                    var charCount = 0
                    // Each step appends one character, then reattaches every span whose range
                    // covers that index, from its start to i + 1. Setting a span object that is
                    // already attached moves it rather than adding it again, so each span grows
                    // with the revealed text.
                    for (i in displayText.indices) {
                        builder.append(displayText[i])
                        // 检查当前字符是否属于某个 Span 区间，应用对应 Span
                        spanGroups.forEach { (start, end, span) ->
                            if (i in start until end) {
                                builder.setSpan(
                                    span,
                                    start,
                                    i + 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }

                        // For example, with 10 characters the text is set after characters 3, 6, 9
                        // and 10. charCount is reset after each update, so the modulo test counts
                        // three new characters each time. The delay still runs for every
                        // character, so 10 characters at 20 ms take about 200 ms.
                        charCount++
                        // 每 3 个字符更新一次 UI（减少渲染次数）
                        if (charCount % 3 == 0 || i == displayText.lastIndex) {
                            text = builder
                            charCount = 0
                        }
                        delay(attributes.typingDelayMs)
                    }
                    // Reached only after the last character, on the main dispatcher.
                    onTypingEnd?.invoke()
                }
            } else {
                // Without typing, the whole result is shown at once and onTypingEnd is not called.
                text = builder
            }
        }
    }

    private fun pxToDp(px: Int): Int {
        return (px / resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Typing animation that groups spans by their range, replaces the text after every character
     * and calls onTypingEnd at the end. Its Job is not kept in typingJob.
     */
    private fun startTypingAnimation() {
        launch {
            val builder = SpannableStringBuilder()
            // Returns without showing anything or calling onTypingEnd when displayText is not
            // Spanned.
            val spanned = displayText as? Spanned ?: return@launch

            // 预解析 Span 区间
            val spanMap = mutableMapOf<IntRange, MutableList<Any>>()
            spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                val range = start..end
                spanMap.getOrPut(range) { mutableListOf() }.add(span)
            }

            displayText.indices.forEach { index ->
                builder.append(displayText[index])
                // 应用当前字符对应的 Span
                spanMap.forEach { (range, spans) ->
                    if (index in range) {
                        // Each span is set from its range start to the current builder length,
                        // stretching it over the characters revealed so far.
                        spans.forEach { span ->
                            builder.setSpan(
                                span,
                                range.first,
                                builder.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                // The text is replaced after every character here, not every third one as in
                // display.
                text = builder
                delay(attributes.typingDelayMs)
            }
            onTypingEnd?.invoke()
        }
    }

    companion object {
        /**
         * Divides a pixel value by the system scaledDensity and rounds half up. For example, 42 px
         * at a scaledDensity of 3.0 gives 42 / 3.0 + 0.5 = 14.5, truncated to 14.
         * Resources.getSystem() supplies the system display metrics, not those of the view's
         * context.
         */
        @JvmStatic
        fun pxToSp(px: Int): Int {
            val m = Resources.getSystem().displayMetrics
            val px2sp = m.scaledDensity
            return (px / px2sp + 0.5f).toInt()
        }
    }
}
