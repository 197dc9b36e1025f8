package com.yt.aispeed.feature.salevideo.viewmodel

import com.drasalio.android.base.mvvm.vm.BaseViewModel

/**
 * SaleVideo viewmodel base.
 */
class SaleVideoBaseViewModel : BaseViewModel()
