/*
 * Declares an empty view model for the oral-broadcast screens that adds nothing to BaseViewModel.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video

import com.drasalio.android.base.mvvm.vm.BaseViewModel

class AIOralBroadcastVideoViewModel : BaseViewModel() {
}
