/*
 * Reports errors by toasting the message. The code and the throwable are not shown.
 */
package com.drasalio.android.common.ui

import app.util.CommonUtils

object ErrorLogger : (String, Int, Throwable?) -> Unit {
    override fun invoke(msg: String, code: Int, e: Throwable?) {
        CommonUtils.showToast(msg)
    }
}
