/*
 * A chat screen that sends a typed question to an AI answer stream, shows user and assistant
 * messages in a list, and can read replies aloud with text-to-speech. initView sets up TTS, the
 * list adapter, the two toggle buttons and the send button, and initRequestData then loads earlier
 * entries from the server into the adapter. The send button acts as a start/stop switch driven by
 * the shared idle flag, and updateSendButton turns that flag and the input text into the button's
 * drawable level. onDestroy cancels any running stream and shuts TTS down, so it relies on
 * initView having set ttsUtil first. The answer stream itself is read by deepSeekStartStream
 * (DeepSeekStartStreamCoroutine.kt): streamCharByChar writes each piece into the last item, and
 * saveData posts a finished exchange to the server and writes the returned id into the last item.
 */
package com.yt.aispeed.feature.create.deepseek

import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.text.TextWatcher
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import chat.adapter.ChatAndHotWordBinder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.drasalio.android.common.ui.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ChatInfoBean
import com.yt.aispeed.data.entity.DeepSeekInfoBean
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.request.login.AiSpeedContentParam
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.pop.FeatureTitleBarBinder
import com.yt.aispeed.router.RouteParamReader
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.utils.TtsUtil
import app.util.CommonUtils
import app.databinding.CreateDeepseekAiBinding
import errors.ErrorMessageUtils
import app.ui2.setDebouncedClickListener as onSingleClick
import app.ui2.setGuardedClickListener as onThrottledClick
import helper.AdapterHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.awaitResult
import rxhttp.flowOn
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.coroutineScope
import com.yt.aispeed.data.entity.DeepSeekSaveBean
import rxhttp.toAwait
import app.session.AccountManager

class DeepSeekAiActivity : BaseActivity<CreateDeepseekAiBinding, DeepSeekViewModel>() {

    companion object {
        @JvmStatic
        fun startDeepSeek(context: Context, routeParam: FeatureRouteParam? = null, launcher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(context, DeepSeekAiActivity::class.java).apply {
                putExtra("key_feature_route_param", routeParam)
            }
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                ActivityUtils.startActivity(intent)
            }
        }

        /**
         * Markdown 转 纯文本
         */
        fun markdownToText(markdown: String): String {
            // Parses the text with commonmark and renders only its text content, so markup is
            // removed; for example "**hi**" becomes "hi".
            val parser = org.commonmark.parser.Parser.builder().build()
            val document = parser.parse(markdown)
            val renderer = org.commonmark.renderer.text.TextContentRenderer.builder().build()
            val text = renderer.render(document)
            return text
        }
    }

    internal lateinit var mDeepSeekAdapter: ChatAndHotWordBinder
    private lateinit var mAdapterHelper: AdapterHelper

    internal lateinit var ttsUtil: TtsUtil

    /**
     * True only while no answer stream is running. It is set false in deepSeekStartStream and back
     * to true when the user cancels. It is volatile because the stream coroutine runs on
     * Dispatchers.Default while the click handler reads the flag on the main thread.
     */
    @Volatile
    internal var idle = true

    private var textWatcher: TextWatcher? = null

    private val typingDelayMs = 1000L
    val lazyValue by lazy { StringBuilder() }

    private var requestJob: Job? = null

    /**
     * Reset to false at the start of every new stream.
     */
    internal var streamFinished = false

    /**
     * Reset to true for every new question, so the list follows the new answer.
     */
    internal var autoScroll = true

    internal var streamJob: Job? = null
    override fun CreateDeepseekAiBinding.initView() {
        AnalyticsReporter.reportEvent("speed_deepseek_view")
        RouteParamReader.getFeatureRouteParamOrDefault(intent, FeatureType.DEEP_SEEK)
        val tts = TtsUtil()
        ttsUtil = tts
        // The TtsUtil instance also serves as the engine's init listener, and the Google TTS
        // engine package is requested. When speech ends, the callback clears every message's
        // speaking flag.
        tts.tts = TextToSpeech(this@DeepSeekAiActivity, tts, "com.google.android.tts")
        tts.callback = { setSpeechStop() }
        val deepSeekAdapter = ChatAndHotWordBinder(ChatAndHotWordBinder.DEEPSEEK_AI).apply {
            // Copies an answer; the to-article button turns the answer into an auto video.
            addOnItemChildClickListener(R.id.ll_chat_ai_bottom_copy, DeepSeekItemClickHandler(0))
            // Deletion goes through deleteDeepSeekMessage, which checks the position range first.
            addOnItemChildClickListener(R.id.ll_chat_ai_bottom_del) { _, _, position ->
                deleteDeepSeekMessage(position)
            }
            addOnItemChildClickListener(R.id.ll_chat_ai_to_article, DeepSeekItemClickHandler(1))
            addOnItemChildClickListener(R.id.ll_chat_ai_speak) { adapter, view, position ->
                SpeakItemClickListener(this, this@DeepSeekAiActivity).onItemClick(adapter, view, position)
            }
        }
        mDeepSeekAdapter = deepSeekAdapter
        mAdapterHelper = AdapterHelper(deepSeekAdapter)
        rvDeepChatList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapterHelper.adapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        mBinding.tvDeepThinkSearch.isSelected = true
        FeatureTitleBarBinder.bindTitleBar(mBinding.titleBar, FeatureType.DEEP_SEEK, this@DeepSeekAiActivity, "DeepSeek-R1-满血版")
        mBinding.titleBar.binding.leftImage.onSingleClick {
            finish()
        }
        mBinding.titleBar.binding.rightImage.onThrottledClick {
            DeepSeekViewClickHandler(this@DeepSeekAiActivity, 1).invoke(it)
        }
        mBinding.tvDeepThinkSearch.onSingleClick {
            it.isSelected = !it.isSelected
        }
        mBinding.tvDeepWebSearch.onSingleClick {
            it.isSelected = !it.isSelected
        }
        // doAfterTextChanged returns the TextWatcher it adds. Keeping it lets onDestroy remove
        // that same watcher.
        textWatcher = mBinding.etSearch.doAfterTextChanged {
            updateSendButton()
        }
        // Sends the question, or stops the running answer; an empty question shows a toast.
        mBinding.ivSeed.onThrottledClick {
            DeepSeekViewClickHandler(this@DeepSeekAiActivity, 2).invoke(it)
        }
        // Touching the list hides the keyboard. Each keyboard show or hide scrolls to the last
        // message so it stays visible.
        mBinding.rvDeepChatList.setOnTouchListener(HideKeyboardTouchListener(this@DeepSeekAiActivity))
        KeyboardUtils.registerSoftInputChangedListener(window) {
            scrollToBottom()
        }
        updateSendButton()


    }


    val viewModel: DeepSeekAiViewModel by viewModels()
    override fun initObserve() {
        viewModel.state.observe(this) {
            DeepSeekViewClickHandler(this, 4).invoke(it)
        }
        viewModel.mutableData.observe(this) {
            DeepSeekViewClickHandler(this, 3).invoke(it)
        }
    }


    override fun initRequestData() {
        // The coroutine is tied to the activity lifecycle, so the request is dropped if the screen
        // is destroyed.
        lifecycle.coroutineScope.launch { refreshMessageList() }

    }

    @OptIn(ExperimentalStdlibApi::class)
    internal suspend fun refreshMessageList() {
        // Fetches only the first page, with up to 100 entries. On success the list is handed to
        // the adapter on the main dispatcher; on failure a toast shows the mapped error message.
        RxHttp.get("/api/v1/deepseek-think/deepseek-think-list")
            .addQuery("page", 1)
            .addQuery("pageSize", 100)
            .toAwait(BaseRxHttp.wrapResponseParser<DeepSeekInfoBean>(typeOf<DeepSeekInfoBean>().javaType))
            .awaitResult()
            .onSuccess { resp ->
                withContext(Dispatchers.Main) {
                    mDeepSeekAdapter.submitList(resp.list)
                }
            }
            .onFailure { e ->
                CommonUtils.showToast(ErrorMessageUtils.message(e))
            }
    }

    fun deleteDeepSeekMessage(position: Int) {
        // Position 0 is never deleted, and out-of-range positions are ignored. For example, with 3
        // items only positions 1 and 2 can be removed.
        if (position < 1 || position >= mDeepSeekAdapter.items.size) {
            return
        }
        // Main.immediate removes the item at once when this is already called on the main thread,
        // instead of queueing the removal.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            mDeepSeekAdapter.removeAt(position)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Remove watcher you added

        textWatcher?.let { mBinding.etSearch.removeTextChangedListener(it) }
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        streamJob?.cancel()
        // After the engine is stopped and shut down, the reference is cleared and isReady is set
        // false, so nothing tries to use a dead engine.
        val tts = ttsUtil.tts
        if (tts != null) {
            tts.stop()
            tts.shutdown()
            ttsUtil.tts = null
            ttsUtil.isReady = false
            Log.i("TtsUtil", "TTS shut down successfully")
        }
    }

    /**
     * The drawable level is 0 for idle with blank input, 1 for idle with text, and 2 while a
     * stream runs.
     */
    internal fun updateSendButton() {
        if (idle) {
            if (mBinding.etSearch.text?.toString()?.trim().isNullOrEmpty()) {
                mBinding.ivSeed.drawable?.level = 0
            } else {
                mBinding.ivSeed.drawable?.level = 1
            }
        } else {
            mBinding.ivSeed.drawable?.level = 2
        }
    }

    internal fun deepSeekStartStream(text: String) {
        // A user who must still bind a phone number is sent to the binding login, and nothing is
        // sent.
        if (AccountManager.shouldBindMobile()) {
            LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
            return
        }
        KeyboardUtils.hideSoftInput(mBinding.etSearch)
        mBinding.etSearch.clearFocus()
        mBinding.etSearch.setText("")
        // Adds the user bubble (type 1, finished) and then an unfinished assistant placeholder
        // "..." (type 2), which becomes the last item.
        mDeepSeekAdapter.addAll(listOf(ChatInfoBean(text, role = "user", itemType = 1, isFinish = true),
            ChatInfoBean("...", role = "assistant", itemType = 2, isFinish = false)))
        autoScroll = true
        val deepThink = mBinding.tvDeepThinkSearch.isSelected
        val networkSearch = mBinding.tvDeepWebSearch.isSelected

        val param = AiSpeedContentParam()
        param.question_content = text
        // The toggle selections are sent as 1 or 0.
        param.is_deep_think = if (deepThink) 1 else 0
        param.is_network = if (networkSearch) 1 else 0
        // idle is cleared before the job launches, so the button already shows level 2 and another
        // tap cancels instead of starting a second stream.
        idle = false
        streamFinished = false
        updateSendButton()
        scrollToBottom()
        // The job is kept in streamJob so the send button and onDestroy can cancel it.
        streamJob = lifecycleScope.launch(Dispatchers.Default) {
            startAnswerStream(text, param.is_deep_think, param.is_network, param)
        }
    }

    private suspend fun startAnswerStream(
        text: String,
        isDeepThink: Int,
        isNetWork: Int,
        request: AiSpeedContentParam
    ) {
        deepSeekStartStream(text, isDeepThink, isNetWork, request)
    }


    /**
     * Called when the list is touched: stops following the answer, and turns following back on
     * typingDelayMs after the last touch (each touch restarts that wait).
     */
    fun pauseAutoScroll() {
        autoScroll = false
        requestJob?.cancel()
        requestJob = lifecycleScope.launch {
            kotlinx.coroutines.delay(typingDelayMs)
            autoScroll = true
        }
    }

    /**
     * Does nothing when the list has no adapter, no linear layout manager, or no items. The scroll
     * is posted so it runs after pending layout; with 5 items it targets index 4.
     */
    internal fun scrollToBottom() {
        val rv = mBinding.rvDeepChatList
        val adapter = rv.adapter ?: return
        val lm = rv.layoutManager as? LinearLayoutManager ?: return
        val lastIndex = adapter.itemCount - 1
        if (lastIndex >= 0) {
            rv.post(ScrollToPositionRunnable(lm, lastIndex, rv, 0))
        }
    }


    fun setSpeechStop() {
        // Clears the speaking flag on every message, then redraws the whole list in a
        // lifecycleScope coroutine.
        for (info in mDeepSeekAdapter.items) {
            if (info is ChatInfoBean && info.isSpeech) {
                info.isSpeech = false
            }
        }
        lifecycleScope.launch {
            mDeepSeekAdapter.notifyDataSetChanged()
        }
    }

    internal suspend fun saveData(aiSpeedSaveMsgParam: AiSpeedContentParam) = coroutineScope {
        RxHttp.postForm("/api/v1/deepseek-think/save-speak")
            .addAll(com.hjq.gson.factory.GsonFactory.getSingletonGson().toJsonTree(aiSpeedSaveMsgParam).asJsonObject.entrySet()
                .filter { !it.value.isJsonNull }.associate { it.key to it.value.asString })
            .toAwaitResponse<DeepSeekSaveBean>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onSuccess { deepSeekInfoBean ->
                // 保存成功后在主线程回写服务端返回的 id
                withContext(Dispatchers.Main.immediate) {
                    // The returned id goes to the last item, the one that streaming writes to;
                    // nothing is written if the list is empty.
                    val chatInfoBean = mDeepSeekAdapter.items.lastOrNull() as ChatInfoBean?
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

    /**
     * 按字符流式追加回复内容
     * @param buffer 已累积的内容
     * @param chunk 本次追加的内容
     * @param type 0 为思考内容，1 为回复内容
     */
    internal suspend fun streamCharByChar( buffer: StringBuilder,chunk: String,type: Int) = withContext(Dispatchers.Main) {
        if (mDeepSeekAdapter.items.isEmpty()) {
            return@withContext
        }
        // The buffer keeps the section text of each read, markers included, and every call rebuilds
        // the stripped text from all of it; e.g. buffer "##outstart##Hi" plus chunk " there" gives
        // "Hi there".
        val replyStr = buffer.append(chunk).toString().replace("##reastart##", "")
            .replace("##reaend##", "")
            .replace("##outstart##", "")
            .replace("##outend##", "")

        val size = mDeepSeekAdapter.items.size-1
        if(size>=0){
            when (type) {
                // Any other type value changes no field but still triggers the item refresh below.
                0 -> (mDeepSeekAdapter.items[size] as ChatInfoBean).reaText = replyStr
                1 -> (mDeepSeekAdapter.items[size] as ChatInfoBean).content = replyStr
            }
            mDeepSeekAdapter.notifyItemChanged(size)
        }
        // 在添加完一批字符后，如果需要自动滚动，可以在这里触发滚动
        if (autoScroll) {
            scrollToBottom()
        }
    }

    /**
     * Makes the status bar transparent with light icons, pads the title bar below it, and keeps
     * content resizing with the keyboard.
     */
    override fun setStatusBar() {
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(false)
            titleBar(mBinding.titleBar)
            navigationBarDarkIcon(false)
            navigationBarColor(R.color.colorPrimary)
            keyboardEnable(true)
            init()
        }
    }
}
