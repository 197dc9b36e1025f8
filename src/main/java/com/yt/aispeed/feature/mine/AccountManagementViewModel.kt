/*
 * Handles account actions for the profile screen: logging out, updating profile fields and
 * replacing the avatar. Every request reports progress through setRequestState, and logout also
 * reports its result through mutableResult. Changing the avatar runs three steps in order. First
 * it fetches upload credentials, then it uploads the file with OssUploader, and finally it passes
 * the returned string to updateUserInfo as the new avatar. If any step fails, the later steps
 * never run.
 */
package com.yt.aispeed.feature.mine

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.drasalio.android.base.entity.RequestStateEnum
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.ext.CallbackDispatcher
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.data.entity.AliOssEntity
import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.net.entity.ResponseCodeEnum
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import com.yt.aispeed.utils.OssUploader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onStart
import rxhttp.toAwait
import app.session.AccountManager
import app.util.CommonUtils.showToast
import errors.ErrorMessageUtils
import java.io.File

class AccountManagementViewModel : BaseViewModel() {

    companion object {
        /**
         * Error code of a WeChat binding refused because that WeChat belongs to another account:
         * the server's "data duplicated" answer (数据重复).
         */
        val REQUEST_ACTION_LOGOUT = ResponseCodeEnum.ERROR_10002.code
    }

    /**
     * Outcome of a WeChat binding for the profile page, which shows the "WeChat taken" dialog for
     * a REQUEST_ACTION_LOGOUT failure. Binding runs in LoginActivity, so nothing here posts it.
     */
    val result: MutableLiveData<Result<Any?>> = MutableLiveData()

    /**
     * Receives true only when the logout request reaches the server and the response reports
     * success. It receives false when the server refuses or the request fails. postValue lets the
     * coroutine publish from any thread.
     */
    val mutableResult: MutableLiveData<Boolean> = MutableLiveData()

    fun loginOut() {
        viewModelScope.launch {
            RxHttp.postForm("/api/v1/user/logout")
                .toAwait<ApiResponse<Any>>()
                .flowOn(Dispatchers.IO)
                .onStart { setRequestState(RequestStateEnum.LOADING) }
                .awaitResult()
                .onSuccess {
                    setRequestState(RequestStateEnum.SUCCESS)
                    // The request state is already SUCCESS here, yet the local session is cleared
                    // only when the response flag is set. A refusal from the server therefore
                    // leaves the user signed in.
                    if (it.isSuccess) {
                        AccountManager.onLogout()
                        mutableResult.postValue(true)
                    }else{
                        mutableResult.postValue(false)
                    }
                    // Shows the server's message in both branches, but only when it is non-null.
                    it.msg?.showToast()
                }.onFailure {
                    setRequestState(RequestStateEnum.ERROR)
                    mutableResult.postValue(false)
                    val errorMsg = ErrorMessageUtils.getErrorMsg(it)
                    errorMsg.showToast()
                    XLog.e("func:bindingWechat,errorMsg =$errorMsg")
                }
        }

    }

    /**
     * Each field is sent only when it is non-null and not blank. For example,
     * updateUserInfo(avatarUrl = url) posts just "img". A sex value of 0 is still sent, because
     * that check only tests for null.
     */
    fun updateUserInfo(
        name: String? = null,
        avatarUrl: String? = null,
        sex: Int? = null,
        birthday: String? = null
    ) {
        viewModelScope.launch {
            RxHttp.postForm("/api/v1/user/update-user")
                .add("name", name, !name.isNullOrBlank())
                .add("img", avatarUrl, !avatarUrl.isNullOrBlank())
                .add("sex", sex, sex != null)
                .add("birthday", birthday, !birthday.isNullOrBlank())
                .toAwaitResponse<AccountBean>()
                .flowOn(Dispatchers.IO)
                .onStart { setRequestState(RequestStateEnum.LOADING) }
                .awaitResult()
                .onSuccess {
                    setRequestState(RequestStateEnum.SUCCESS)
                    "更新成功".showToast()
                    // The account returned by the server replaces the stored one.
                    AccountManager.saveAccount(it, true)
                }.onFailure {
                    setRequestState(RequestStateEnum.ERROR)
                    val errorMsg = ErrorMessageUtils.getErrorMsg(it)
                    "修改失败".showToast()
                    XLog.e("func:updateUserInfo,errorMsg =$errorMsg")
                }
        }
    }


    /**
     * 上传图片到阿里云
     */
    fun uploadSingleImageByAliOss(context: Context, imageFile: File) {
        viewModelScope.launch {
            setRequestState(RequestStateEnum.LOADING)
            // The upload needs these credentials first. A failure is logged with its message and
            // code, and getOrNull turns it into null.
            val aiSpeedSts = RxHttp.get("/api/v1/aispeed/sts")
                .addQuery("type", "1")
                .toAwaitResponse<AliOssEntity>()
                .flowOn(Dispatchers.IO)
                .awaitResult()
                .onFailure {
                    XLog.e("func:uploadSingleImageByAliOss, aiSpeedSts: errorMsg= ${ErrorMessageUtils.getErrorMsg(it)} ,errCode = ${ErrorMessageUtils.getErrorCode(it)}")
                }.getOrNull()
            // A null result stops the upload here and leaves the state at ERROR.
            if (aiSpeedSts == null) {
                "获取上传信息失败".showToast()
                setRequestState(RequestStateEnum.ERROR)
                return@launch
            }
            //获取图片
            val mimeType = FileUtils.getFileExtension(imageFile) ?: ""
            val path = imageFile.path
            val dispatcher = CallbackDispatcher(5 * 5)
            OssUploader.upload(context, mimeType, path, aiSpeedSts, dispatcher)
                .onSuccess { upload ->
                    setRequestState(RequestStateEnum.SUCCESS)
                    XLog.d("uploadSingleImageByAliOss, UploadSuccess, File uploaded successfully: $upload")
                    // Starts a second request that uses the uploaded result as the "img" field.
                    // That request sets LOADING again and then its own SUCCESS or ERROR. Observers
                    // therefore see a second round of state changes after this one.
                    updateUserInfo(avatarUrl = upload)
                }.onFailure { e ->
                    setRequestState(RequestStateEnum.ERROR)
                    "上传头像失败".showToast()
                    XLog.d("uploadSingleImageByAliOss, UploadError, File upload failed: ${e.message}")
                }
        }
    }
}
