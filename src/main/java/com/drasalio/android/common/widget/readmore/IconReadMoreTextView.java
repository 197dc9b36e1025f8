/*
 * Text view that shows long text folded to its first three lines, ending in "…展开"; tapping that
 * tail (CollapsedTextClickSpan) unfolds the whole text followed by "收起", which folds it again
 * (ExpandedTextClickSpan). setText keeps the full text; the fold is recomputed from the view's
 * width whenever the text, the width or the expanded state changes, and each state change is
 * reported to the OnStateChangeListener.
 */
package com.drasalio.android.common.widget.readmore;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconReadMoreTextView extends AppCompatTextView {

    public interface OnStateChangeListener {
        void onStateChanged(boolean isExpanded);
    }

    /**
     * The folded form keeps text up to the end of this many lines, then replaces as many trailing
     * characters as MORE has.
     */
    private static final int COLLAPSED_LINES = 3;
    private static final String MORE = "…展开";
    private static final String LESS = " 收起";

    private CharSequence fullText;
    private boolean expanded;
    /**
     * While set, setText takes the text as the folded or expanded display form and leaves fullText
     * as it is.
     */
    private boolean applying;
    private OnStateChangeListener stateChangeListener;

    public IconReadMoreTextView(Context context) {
        this(context, null);
    }

    public IconReadMoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconReadMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The text is refolded even when the state is unchanged, but the listener hears only real
     * changes.
     */
    public void setExpanded(boolean expanded) {
        boolean changed = this.expanded != expanded;
        this.expanded = expanded;
        applyFold();
        if (changed && stateChangeListener != null) {
            stateChangeListener.onStateChanged(expanded);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!applying) {
            // Null is kept as an empty string, so applyFold always has text to measure.
            fullText = text == null ? "" : text;
        }
        super.setText(text, type);
        if (!applying && fullText != null) {
            applyFold();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Only width changes the fold. It runs posted, so the refold and its setText happen
            // outside this size callback.
            post(this::applyFold);
        }
    }

    private void applyFold() {
        if (fullText == null) {
            return;
        }
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence shown = fullText;
        // Before the first layout the width is 0 or less and the full text shows unfolded, until
        // onSizeChanged refolds it.
        if (width > 0) {
            Layout layout = StaticLayout.Builder.obtain(fullText, 0, fullText.length(), getPaint(), width).build();
            // Text that fits in three lines is shown as it is, with no toggle, whatever the
            // expanded state.
            if (layout.getLineCount() > COLLAPSED_LINES) {
                SpannableStringBuilder builder;
                if (expanded) {
                    builder = new SpannableStringBuilder(fullText).append(LESS);
                    // Only the appended LESS is clickable.
                    builder.setSpan(new ExpandedTextClickSpan(this), builder.length() - LESS.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // For example, if the third line ends at offset 90, end is 90-3=87. The first
                    // 87 characters are followed by "…展开", and the span covers 87 to 90. Math.max
                    // keeps end at 0 or above.
                    int end = Math.max(0, layout.getLineEnd(COLLAPSED_LINES - 1) - MORE.length());
                    builder = new SpannableStringBuilder(fullText.subSequence(0, end)).append(MORE);
                    builder.setSpan(new CollapsedTextClickSpan(this), end, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                shown = builder;
            }
        }
        // The direct super.setText with applying set keeps the display form out of fullText.
        applying = true;
        super.setText(shown, BufferType.SPANNABLE);
        applying = false;
    }
}
