/*
 * Step-five screen where the user types text, picks a timbre in aiAdapter and submits it for
 * server-side dubbing. The commit button validates the text, then launches a coroutine that sets
 * the loading state and posts the selected timbre and text. On success it dismisses the popup with
 * the result; on failure it handles the error. audioPlayer and the binding are read through this
 * fragment by the item click listener and the playback watcher, while onPause, onResume and
 * onDestroyView pause, resume and release the player.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.graphics.Color
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import com.drasalio.android.common.ui.LoadingFragment
import com.lxj.xpopup.XPopup
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.MusicConfigBean
import com.yt.aispeed.data.entity.TimbreDubBean
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.pop.ai_broadcast.PopupRunnable
import com.yt.aispeed.pop.ai_broadcast.SoundReproductionNoticePopup
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import com.yt.aispeed.utils.AudioPlayer
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import app.session.AccountManager
import app.ui2.ViewUtils
import app.ui2.setDebouncedClickListener
import app.util.CommonUtils
import app.databinding.TimbreReproductionStepFiveBinding
import app.voicelist.DubAdapter

class TimbreReproductionStepFiveFragment(
    private val popup: SoundReproductionNoticePopup?,
    private val prompt: String?,
    private val fm: FragmentManager
) : LoadingFragment<TimbreReproductionStepFiveBinding, HiltEntryViewModel>() {
    /**
     * Read by the commit check and by audioConversionByServer, so it must be assigned before
     * either runs, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var aiAdapter: DubAdapter

    private val entryViewModel: HiltEntryViewModel by viewModels()

    /**
     * Built on first access, and the same instance is shared through this fragment with the list
     * click listener.
     */
    val audioPlayer by lazy { PopupSupplier(this, 0).invoke() as AudioPlayer }

    /**
     * Kept so onDestroyView can unregister the same watcher it added.
     */
    private var textWatcher: CountLimitTextWatcher? = null
    override fun initObserve() {
    }


    override fun initRequestData() {

    }

    override fun TimbreReproductionStepFiveBinding.initView() {
        AnalyticsReporter.reportEvent("speed_koubo_AIAnchor_view")
        val watcher = CountLimitTextWatcher(500) { binding?.tvCount }
        binding!!.etContent.addTextChangedListener(watcher)
        textWatcher = watcher
        binding!!.etContent.setOnTouchListener(
            EditTextScrollTouchListener(),
        )
        ViewUtils.setDebouncedClickListener(ivPaste, PasteClickListener(this@TimbreReproductionStepFiveFragment, 0))
        // The anchor voices getBgm loads; a tap selects one and plays its sample.
        aiAdapter = DubAdapter()
        aiAdapter.addOnItemChildClickListener(R.id.rl_content, TimbreItemClickListener(aiAdapter, this@TimbreReproductionStepFiveFragment, 0))
        rvList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvList.adapter = aiAdapter
        binding!!.tvCommit.setDebouncedClickListener {
            // Both checks use the trimmed text: whitespace alone counts as empty, and "  abc  "
            // counts as 3 characters, below the 15 minimum.
            if (binding!!.etContent.text?.trim().toString().isEmpty()) {
                CommonUtils.showToast("请输入内容")
                return@setDebouncedClickListener
            }

            if (binding!!.etContent.text?.trim().toString().length < 15) {
                CommonUtils.showToast("请输入不低于15字文案")
                return@setDebouncedClickListener
            }
            if (aiAdapter.items.isNotEmpty()) {

                var ischoce = false
                aiAdapter.items.forEach {
                    if ((it as MusicConfigBean.DubBean).isSelect) {
                        ischoce = true
                    }
                }
                if (!ischoce) {
                    CommonUtils.showToast("请选择音色")
                    return@setDebouncedClickListener
                }
            }

            val content = etContent.text.toString()
            startAudioConversion(content)
            AnalyticsReporter.reportEvent("speed_koubo_AIAnchor_click")
        }

    }

    private fun startAudioConversion(content: String) {
        // Runs on the lifecycle's coroutine scope, so the request is cancelled if the fragment's
        // lifecycle is destroyed first.
        lifecycle.coroutineScope.launch {
            audioConversionByServer()
        }
    }

    // 拉取 BGM 配置: the anchor voices of this feature (prompt holds its template type), as the
    // story-video settings load them; a list already shown keeps its selection.
    private fun getBgm() {
        if (aiAdapter.items.isNotEmpty()) return
        lifecycle.coroutineScope.launch {
            RxHttp.postForm("/api/v1/func-commons/get-default-timbre")
                .addAll(CreateCommonParam(templateType = prompt).toFormMap())
                .toAwaitResponse<MusicConfigBean>()
                .flowOn(Dispatchers.IO)
                .awaitResult()
                .onSuccess { aiAdapter.submitList(it.list.orEmpty()) }
                .onFailure { CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it)) }
        }
    }

    override fun onDestroyView() {
        audioPlayer.stop()
        audioPlayer.destroy()
        // Unregistered before super.onDestroyView, while binding still reaches the text field.
        textWatcher?.apply {
            _binding?.etContent?.removeTextChangedListener(this)
        }

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with resumeAfterSystemPause in onResume.
        audioPlayer.pauseBySystem()
    }

    override fun onResume() {
        super.onResume()
        // Any exception from resuming, showing the field or getBgm is caught and dropped, so
        // onResume itself never fails here.
        try {
            audioPlayer.resumeAfterSystemPause()
            ViewUtils.show(binding!!.etContent)
            getBgm()
        } catch (e: Exception) {
        }
    }


    // 切换合成按钮的加载状态
    fun setLoading(isStatus: Boolean) {
        // Blocking clicks while loading keeps a second tap from sending a duplicate request; the
        // label is blanked so the loading views show alone.
        binding!!.tvCommit.isClickable = !isStatus
        if (isStatus) {
            ViewUtils.show(binding!!.loadingPare)
            ViewUtils.show(binding!!.imgEnable)
            binding!!.tvCommit.text = ""
        } else {
            ViewUtils.hide(binding!!.imgEnable)
            ViewUtils.hide(binding!!.loadingPare)
            binding!!.tvCommit.text = "合成配音"

        }

    }


    private suspend fun audioConversionByServer() {
        setLoading(true)
        var choicTimbre = ""
        // If several rows are selected, the last one wins; if none is, choicTimbre keeps its
        // initial value.
        aiAdapter.items.forEach {
            if ((it as MusicConfigBean.DubBean).isSelect) {
                choicTimbre = it.localModelsNum.toString()
            }

        }
        // The project name is the fixed prefix followed by the full, untrimmed text.
        val requestData = CreateCommonParam(
            audioContent = binding!!.etContent.text?.toString(),
            projectName = "主播配音-${binding!!.etContent.text?.toString()}",
            audioRate = "1",
            localModelsNum = choicTimbre,
        )
        // toMap turns the param into form fields, and flowOn moves the request to the IO
        // dispatcher. awaitResult wraps the outcome in a Result, so errors arrive in onFailure
        // instead of being thrown.
        requestData.let { byd ->
            RxHttp.postForm("/api/v1/broadcast/timbre/dub").addAll(
                byd.toParamMap()
            ).toAwait<TimbreDubBean>()
                .flowOn(Dispatchers.IO)
                .awaitResult()
                .onSuccess { bean ->
                    setLoading(false)
                    // content is copied from the param, empty when null, before the bean is handed
                    // on.
                    bean.content = requestData.content.orEmpty()
                    // popup must be non-null when the request succeeds, since !! throws otherwise.
                    popup!!.dismissWith(PopupRunnable(popup, 2, bean))
                }.onFailure { e ->
                    when (ErrorMessageUtils.getErrorCode(e)) {
                        // Error code 400002 opens the VIP product popup only for non-VIP users;
                        // VIP users get no message.
                        400002 -> {
                            if (!AccountManager.isVip()) {
                                XPopup.Builder(requireContext())
                                    .dismissOnBackPressed(true)
                                    .dismissOnTouchOutside(false)
                                    .navigationBarColor(Color.parseColor("#121315"))
                                    .isDestroyOnDismiss(true)
                                    .asCustom(
                                        VipProductPopup(
                                            requireContext(),
                                            true, fm,
                                            FeatureAnalyticsContext.fromFeatureType(FeatureType.TALKING_VIDEO)
                                                .toFixedSource(),
                                            false
                                        )
                                    )
                                    .show()
                            }
                        }

                        else -> {
                            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(e))
                        }
                    }
                    // Cleared after the error handling, so a failure with any code ends the
                    // loading state.
                    setLoading(false)
                }
        }
    }
}
