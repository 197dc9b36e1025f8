package com.drasalio.android.base.mvvm.vm

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt 入口 ViewModel
 *
 */
@HiltViewModel
class HiltEntryViewModel @Inject constructor() : BaseViewModel()
