/*
 * Base edit text of the common inputs: ClearEditText builds its clear button, focus and touch
 * handling on top of it.
 */
package com.drasalio.android.common.widget.editext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class RegexEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr)
