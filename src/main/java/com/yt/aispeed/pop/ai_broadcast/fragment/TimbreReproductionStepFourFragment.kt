/*
 * Runs the last step of timbre reproduction, where the user enters or pastes dubbing text,
 * previews audio and submits the text with the chosen voice. Each resume reloads the timbre list
 * and shows a name in tvName, and a submit maps that name back to a voice id from the same list.
 * setSubmitting locks the commit button for the request and is reset on every outcome. A
 * successful dub closes the popup through PopupRunnable (action 2) with the returned bean.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.media.MediaPlayer
import android.text.TextWatcher
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import com.drasalio.android.common.ui.LoadingFragment
import com.lxj.xpopup.XPopup
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.MyToneBeans
import com.yt.aispeed.data.entity.TimbreDubBean
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.pop.ai_broadcast.SoundReproductionNoticePopup
import com.yt.aispeed.pop.ai_broadcast.PopupRunnable
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import cache.AppCacheDirs
import app.session.AccountManager
import app.databinding.FragmentTimbreReproductionStepFourBinding
import errors.errorCode
import errors.errorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import app.util.CommonUtils.showToast
import app.ui2.hide
import app.ui2.setGuardedClickListener as onClick
import app.ui2.setDebouncedClickListener as onSingleClick
import app.ui2.show

class TimbreReproductionStepFourFragment(
    val popup: SoundReproductionNoticePopup, val fm: FragmentManager,
) : LoadingFragment<FragmentTimbreReproductionStepFourBinding, HiltEntryViewModel>() {
    /**
     * Null unless assigned from outside; every use here is null-safe, so the play controls do
     * nothing without it.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Replaced by an empty list on each resume and filled by TimbreListLoader; read only to
     * resolve the voice id.
     */
    var timbreList: java.util.ArrayList<MyToneBeans.MyToneBeansData>? = null
    var audioPath = AppCacheDirs.cacheDir + "/audio" + "/output_audio.wav"
    private val viewModel: HiltEntryViewModel by viewModels()

    @SuppressLint("SetTextI18n")
    override fun FragmentTimbreReproductionStepFourBinding.initView() {
        AnalyticsReporter.reportEvent("speed_koubo_copyEnd_view")
        val watcher = CountLimitTextWatcher(500) { binding?.tvCount }
        binding!!.etContentEt.addTextChangedListener(watcher)
        // Kept so onDestroyView can detach this same watcher instance.
        textWatcher = watcher
        binding!!.etContentEt.setOnTouchListener(EditTextScrollTouchListener())
        tvCommit.onSingleClick(ConversionClickListener(this, this@TimbreReproductionStepFourFragment))
        pasteImage.onClick(TimbreClickHandler(this@TimbreReproductionStepFourFragment, 0))
        binding!!.rePlay.onSingleClick(TimbreClickHandler(this@TimbreReproductionStepFourFragment, 1))
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    @SuppressLint("SetTextI18n")
    fun setSubmitting(isSubmitting: Boolean) {
        if (isSubmitting) {
            binding!!.tvCommit.isClickable = false
            binding!!.loadingPare.show()
            binding!!.enableImage.show()
            binding!!.tvCommit.text = ""
        } else {
            binding!!.tvCommit.isClickable = true
            binding!!.enableImage.hide()
            binding!!.loadingPare.hide()
            binding!!.tvCommit.text = "合成配音"
        }
    }

    /**
     * Touches views before and after the request, so it is called from a UI-side coroutine; flowOn
     * moves the network call to Dispatchers.IO.
     */
    suspend fun audioConversionByServer() {
        setSubmitting(true)
        var tid = ""
        binding!!.tvName.text.toString()
        // The last timbre whose name matches the selected name wins
        timbreList?.forEach {
            if (it.name == binding!!.tvName.text.toString()) {
                tid = it.voiceId.toString()
            }
        }
        // With no matching name, voiceId is sent as an empty string; the title is the prefix plus
        // the text, so "hello" gives "复刻配音-hello".
        val param = CreateCommonParam(
            title = "复刻配音-${binding!!.etContentEt.text?.toString()}",
            project = "2",
            voiceId = tid,
            content = binding!!.etContentEt.text?.toString(),
        )
        RxHttp.postForm("/api/v1/broadcast/timbre/dub")
            .addAll(param.toParamMap())
            .toAwait<TimbreDubBean>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onSuccess {
                setSubmitting(false)
                // Copies the submitted text into the returned bean, empty if it was null, before
                // handing it to the dismiss action.
                it.content = param.content ?: ""
                popup.dismissWith(PopupRunnable(popup, 2, it))
            }
            .onFailure {
                // Error 400002 offers the VIP purchase popup to users who are not VIP
                if (it.errorCode() == 400002) {
                    // A VIP user receiving this code sees neither a popup nor a toast; only the
                    // button is reset.
                    if (!AccountManager.isVip()) {
                        // The purchase popup closes on back press but not on outside touches, and
                        // is destroyed when dismissed.
                        XPopup.Builder(requireContext())
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(false)
                            .navigationBarColor(Color.parseColor("#121315"))
                            .isDestroyOnDismiss(true)
                            .asCustom(
                                VipProductPopup(
                                    requireContext(), true, fm,
                                    FeatureAnalyticsContext.fromFeatureType(FeatureType.TALKING_VIDEO).toFixedSource(),
                                    false,
                                )
                            )
                            .show()
                    }
                } else {
                    showToast(it.errorMessage())
                }
                // Runs for every failure, so a failed request never leaves the button locked.
                setSubmitting(false)
            }
    }

    var textWatcher: TextWatcher? = null
    override fun onDestroyView() {
        textWatcher?.let { _binding?.etContentEt?.removeTextChangedListener(it) }
        mediaPlayer?.run {
            stop()
            prepare()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding!!.etContentEt.show()
        // Previously loaded names are dropped before the reload, so an earlier list is not used to
        // resolve the voice id.
        timbreList = arrayListOf()
        timbreList?.clear()
        getBroadcastTimbreList()
    }

    private fun getBroadcastTimbreList() {
        // Tied to the fragment's lifecycle scope, so the load is cancelled when that lifecycle is
        // destroyed; the callback puts the given item's name into tvName.
        lifecycle.coroutineScope.launch {
            TimbreListLoader.loadBroadcastTimbreList(timbreList) { binding!!.tvName.text = it.name }
        }
    }
}
