/*
 * Streams AI replies into the last item of the adapter list and saves finished exchanges to the
 * server. streamCharByChar appends each chunk to a caller-owned buffer, strips the section markers
 * and writes the whole accumulated text into the last item on the main thread. saveData posts the
 * content as a form and writes the returned id into the first item. mDeepSeekAdapter must be
 * initialized before any of these methods run.
 */
package com.yt.aispeed.feature.create.deepseek

import adapters.ActionTemplateAdapter
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.data.entity.DeepSeekSaveBean
import com.yt.aispeed.data.request.login.AiSpeedContentParam
import com.yt.aispeed.rxhttp.RxHttp
import app.util.CommonUtils
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import params.flattenToMap
import rxhttp.awaitResult
import rxhttp.flowOn

/**
 * 描述：DeepSeek
 */
class DeepSeekAiActivity : BaseActivity() {

    private var autoScroll = false
    private lateinit var mDeepSeekAdapter: ActionTemplateAdapter

    private suspend fun saveData(aiSpeedSaveMsgParam: AiSpeedContentParam) = coroutineScope {
        RxHttp.postForm("/api/v1/deepseek-think/save-speak")
            .addAll(aiSpeedSaveMsgParam.flattenToMap())
            .toAwaitResponse<DeepSeekSaveBean>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onSuccess { deepSeekInfoBean ->
                // 保存成功后在主线程回写服务端返回的 id
                withContext(Dispatchers.Main.immediate) {
                    // The returned id goes to the first item, not the last one that streaming
                    // writes to; nothing is written if the list is empty.
                    val chatInfoBean = mDeepSeekAdapter.items.firstOrNull()
                    chatInfoBean?.apply {
                        this.id = deepSeekInfoBean?.id
                    }
                }
            }
            .onFailure { e ->
                CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(e))
                dismissLoading()
            }
    }

    private suspend fun setSpeechStop() {
        // Waits 300 ms, then redraws every item rather than only the last one.
        delay(300)
        mDeepSeekAdapter.notifyDataSetChanged()
    }

    private fun scrollToBottom(){
    }
    /**
     * 按字符流式追加回复内容
     * @param buffer 已累积的内容
     * @param chunk 本次追加的内容
     * @param type 0 为思考内容，1 为回复内容
     */
    private suspend fun streamCharByChar( buffer: StringBuilder,chunk: String,type: Int) = withContext(Dispatchers.Main) {
        if (mDeepSeekAdapter.items.isEmpty()) {
            return@withContext
        }
        // The buffer keeps the raw chunks, markers included, and every call rebuilds the stripped
        // text from all of it; e.g. buffer "##outstart##Hi" plus chunk " there" gives "Hi there".
        val replyStr = buffer.append(chunk).toString().replace("##reastart##", "")
            .replace("##reaend##", "")
            .replace("##outstart##", "")
            .replace("##outend##", "")

        val size = mDeepSeekAdapter.items.size-1
        if(size>=0){
            when (type) {
                // Any other type value changes no field but still triggers the item refresh below.
                0 -> mDeepSeekAdapter.items[size].reaText = replyStr
                1 -> mDeepSeekAdapter.items[size].content = replyStr
            }
            mDeepSeekAdapter.notifyItemChanged(size)
        }
        // 在添加完一批字符后，如果需要自动滚动，可以在这里触发滚动
        if (autoScroll) {
            scrollToBottom()
        }
    }
}
