/*
 * A view model whose refreshUser launches a user-info refresh in viewModelScope, passing null and
 * this class's simple name.
 */
package com.yt.aispeed.feature.create.article

import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.yt.aispeed.net.AiServiceApi
import kotlinx.coroutines.launch

class CreateArticleViewModel : BaseViewModel() {
    fun refreshUser() {
        viewModelScope.launch {
            AiServiceApi.refreshUserInfo(null, javaClass.simpleName)
        }
    }
}
