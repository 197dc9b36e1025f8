/*
 * Empty view model that adds no state or behavior to BaseViewModel.
 */
package com.yt.aispeed.feature.create.autovideo

import com.drasalio.android.base.mvvm.vm.BaseViewModel

class AutoVideoViewModel : BaseViewModel() {

}
