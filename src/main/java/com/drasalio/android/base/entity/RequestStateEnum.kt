/*
 * Coarse state of a view model's request, published through BaseViewModel.state: started, ended
 * with data, ended with an error, and finished either way.
 */
package com.drasalio.android.base.entity

/** 请求状态 */
enum class RequestStateEnum {
    LOADING,
    SUCCESS,
    ERROR,
    COMPLETE
}
