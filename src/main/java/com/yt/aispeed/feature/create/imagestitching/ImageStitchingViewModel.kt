/*
 * Empty view model that fills the stitching screen's BaseActivity type parameter.
 */
package com.yt.aispeed.feature.create.imagestitching

import com.drasalio.android.base.mvvm.vm.BaseViewModel

class ImageStitchingViewModel : BaseViewModel() {
}
