package com.drasalio.android.base.mvvm.vm

/**
 * 简单的视图模型
 */
class SimpleViewModel : BaseViewModel()
