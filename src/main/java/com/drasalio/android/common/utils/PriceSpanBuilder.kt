/*
 * Pieces of a styled price. CurrencySymbol is the currency mark MoneyTextView puts before the
 * amount; the currencyType attribute picks it by position, and NOT_SET shows no mark.
 */
package com.drasalio.android.common.utils

object PriceSpanBuilder {
    enum class CurrencySymbol(val symbol: String) {
        CNY("¥"),
        NOT_SET("")
    }
}
