/*
 * Adds no members of its own; all behaviour comes from BaseViewModel.
 */
package com.yt.aispeed.feature.create.img2video

import com.drasalio.android.base.mvvm.vm.BaseViewModel

class ImgToVideoViewModel : BaseViewModel()
