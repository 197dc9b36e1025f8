/*
 * Contract for lifecycle owners that can show a loading indicator.
 */
package com.drasalio.android.common.ui

import androidx.lifecycle.LifecycleOwner

interface CancelSubscribeConfirmAction : LifecycleOwner {

    fun showLoading(tip: String?)

}
