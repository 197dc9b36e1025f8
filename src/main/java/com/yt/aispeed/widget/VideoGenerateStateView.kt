/*
 * The overlay a generation screen lays over its video card while a work is made: a loading icon
 * and a progress bar that creeps from a start value toward a target while the VIP wait
 * descriptions show, or a failure, network-error, generated-preview or gold-coin panel with its
 * button. Each show… method resets the views, sets mCurrentState and lays out its panel, and
 * refreshState shows the buttons that belong to mCurrentState. A tap on a button goes to callback
 * with this view, the current state and the button's BtnType; the screen decides what it does.
 */
package com.yt.aispeed.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.databinding.VideoGenerateStateBinding
import com.yt.aispeed.feature.create.img2videonew.DispatchClickListener
import com.yt.aispeed.data.entity.VipGenerateWaitDesc
import com.yt.aispeed.data.entity.VipGenerateWaitDescMode

class VideoGenerateStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The order is read by ordinal in MyWorksStateViewCallback: ERROR_FAILED is 5, ERROR_NETWORK 6. */
    enum class State {
        IDLE,
        GENERATING,
        GENERATING_VIP,
        GENERATED,
        SUCCESS_TRIAL_GENERATE,
        ERROR_FAILED,
        ERROR_NETWORK,
        VIP_UPGRADE_GOLD_COIN
    }

    /** The order is read by ordinal in MyWorksStateViewCallback and TrialDisplaySwitchMaps. */
    enum class BtnType {
        CONFIRM_VIP_GENERATE,
        GO_TRY_TEMPLATE,
        RETRY,
        GO_GALLERY
    }

    val viewBinding: VideoGenerateStateBinding =
        VideoGenerateStateBinding.inflate(LayoutInflater.from(context), this)

    var mCurrentState: State = State.IDLE

    /** While null, button taps do nothing. */
    var callback: ((VideoGenerateStateView, State, BtnType) -> Unit)? = null

    /** The name MyWorksDetailsActivity sets the same callback under. */
    var stateCallback: ((VideoGenerateStateView, State, BtnType) -> Unit)?
        get() = callback
        set(value) {
            callback = value
        }

    private var progressAnimator: ValueAnimator? = null
    private var loadingAnimator: ValueAnimator? = null

    init {
        viewBinding.generateStateIvState.setOnClickListener(DispatchClickListener(viewBinding.generateStateIvState, emptyArray(), this, 11))
        viewBinding.btnImmediately.setOnClickListener { dispatch(BtnType.GO_TRY_TEMPLATE) }
        viewBinding.generateStateTvTryOther.setOnClickListener { dispatch(BtnType.GO_TRY_TEMPLATE) }
        // In the gold-coin panel the button starts the real generation; elsewhere it retries.
        val retry = View.OnClickListener {
            dispatch(if (mCurrentState == State.VIP_UPGRADE_GOLD_COIN) BtnType.GO_GALLERY else BtnType.RETRY)
        }
        viewBinding.generateStateFlBtnContainer.setOnClickListener(retry)
        viewBinding.btnRetry.setOnClickListener(retry)
    }

    private fun dispatch(btnType: BtnType) {
        callback?.invoke(this, mCurrentState, btnType)
    }

    /**
     * The generating panel of a work opened from its details page: with no wait description it is
     * the plain GENERATING state, with one it is GENERATING_VIP.
     */
    fun showGeneratingState(
        desc: VipGenerateWaitDesc? = null,
        textLength: Int = 0,
        descMode: VipGenerateWaitDescMode = VipGenerateWaitDescMode.DEFAULT,
        initialProgress: Int = 0
    ) {
        showStatus(desc, textLength, descMode, initialProgress, 99)
        if (desc == null) {
            mCurrentState = State.GENERATING
            refreshState()
        }
    }

    /**
     * Shows the VIP generating panel: the loading icon spins, the progress bar moves from
     * initialProgress to targetProgress over the description's wait time (60 s when it has none),
     * and the description lines are formatted for promptNum characters.
     */
    fun showStatus(
        desc: VipGenerateWaitDesc?,
        promptNum: Int,
        mode: VipGenerateWaitDescMode,
        initialProgress: Int,
        targetProgress: Int
    ) {
        stopAnimations()
        resetViews()
        mCurrentState = State.GENERATING_VIP
        viewBinding.generateStateIvLoading.visibility = View.VISIBLE
        viewBinding.generateStateTvTitle.text = "视频生成中"
        val lines = desc?.getFormattedDescList(promptNum, mode).orEmpty()
        if (lines.isNotEmpty()) {
            viewBinding.generateStateTvDesc.visibility = View.VISIBLE
            viewBinding.generateStateTvDesc.text = lines.joinToString("\n")
        }
        viewBinding.generateStateGroupProgress.visibility = View.VISIBLE
        viewBinding.generateStateTvProgress.visibility = View.VISIBLE
        setProgress(initialProgress)
        val seconds = desc?.time?.takeIf { it > 0 } ?: 60
        progressAnimator = ValueAnimator.ofInt(initialProgress, maxOf(initialProgress, targetProgress)).apply {
            duration = seconds * 1000L
            interpolator = LinearInterpolator()
            addUpdateListener { setProgress(it.animatedValue as Int) }
            start()
        }
        loadingAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { viewBinding.generateStateIvLoading.rotation = it.animatedValue as Float }
            start()
        }
        refreshState()
    }

    fun showVipGeneratingState(
        desc: VipGenerateWaitDesc?,
        promptNum: Int,
        mode: VipGenerateWaitDescMode,
        initialProgress: Int,
        targetProgress: Int
    ) = showStatus(desc, promptNum, mode, initialProgress, targetProgress)

    fun showVipGenerateWait(desc: VipGenerateWaitDesc?, promptNum: Int, mode: VipGenerateWaitDescMode) =
        showStatus(desc, promptNum, mode, 15, 33)

    /**
     * The finished trial preview: the mask lies over the video at maskAlpha and, when showUpgrade
     * is true, the state icon becomes the upgrade button that asks for VIP to keep the work.
     */
    fun showGeneratedState(showUpgrade: Boolean, maskAlpha: Float) {
        stopAnimations()
        resetViews()
        mCurrentState = State.GENERATED
        viewBinding.generateStateIvMask.visibility = View.VISIBLE
        viewBinding.generateStateIvMask.alpha = maskAlpha
        viewBinding.generateStateTvTitle.text = "试用视频已生成"
        viewBinding.generateStateTvSubtitle.visibility = View.VISIBLE
        viewBinding.generateStateTvSubtitle.text = "开通会员即可生成无水印完整视频"
        viewBinding.generateStateIvState.visibility = if (showUpgrade) View.VISIBLE else View.GONE
        refreshState()
    }

    /** A failed generation; a null or blank message shows the default text. */
    fun showSendFailed(failMsg: String?, failType: Int) {
        stopAnimations()
        resetViews()
        mCurrentState = State.ERROR_FAILED
        viewBinding.generateStateTvTitle.text = "生成失败"
        viewBinding.generateStateTvDesc.visibility = View.VISIBLE
        // Type 2 carries the server's reason, any other type the general retry hint.
        viewBinding.generateStateTvDesc.text =
            if (failType == 2 && !failMsg.isNullOrBlank()) failMsg else "生成失败, 请稍后重试"
        viewBinding.btnRetry.text = "返回"
        refreshState()
    }

    fun showFailureState() = showSendFailed(null, 3)

    fun showNetworkWeak() {
        stopAnimations()
        resetViews()
        mCurrentState = State.ERROR_NETWORK
        viewBinding.generateStateTvTitle.text = "网络异常"
        viewBinding.generateStateTvDesc.visibility = View.VISIBLE
        viewBinding.generateStateTvDesc.text = "网络连接不稳定, 请检查网络后重试"
        viewBinding.btnRetry.text = "重试"
        refreshState()
    }

    fun showNetworkErrorState() = showNetworkWeak()

    /** After the upgrade: the gold the trial used, and the button that starts the real generation. */
    fun showVipUpgradeGoldCoin(goldCoin: Int) {
        stopAnimations()
        resetViews()
        mCurrentState = State.VIP_UPGRADE_GOLD_COIN
        viewBinding.generateStateTvTitle.text = "会员开通成功"
        viewBinding.generateStateTvDesc.visibility = View.VISIBLE
        viewBinding.generateStateTvDesc.text = "生成完整视频将消耗${goldCoin}金币"
        viewBinding.btnRetry.text = "立即生成"
        refreshState()
    }

    /** A null or empty text hides the line. */
    fun updateCreateTimeText(text: String?) {
        viewBinding.generateStateTvCreateTime.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        viewBinding.generateStateTvCreateTime.text = text
    }

    fun stopAnimations() {
        progressAnimator?.cancel()
        progressAnimator = null
        loadingAnimator?.cancel()
        loadingAnimator = null
        viewBinding.generateStateIvLoading.rotation = 0f
    }

    /** Hides every optional view and clears the texts; the create-time line is kept. */
    fun resetViews() {
        viewBinding.generateStateContent.visibility = View.VISIBLE
        viewBinding.generateStateContent.alpha = 1f
        viewBinding.generateStateIvCover.visibility = View.GONE
        viewBinding.generateStateIvMask.visibility = View.GONE
        viewBinding.generateStateIvMask.alpha = 1f
        viewBinding.generateStateIvState.visibility = View.GONE
        viewBinding.generateStateIvLoading.visibility = View.GONE
        viewBinding.generateStateTvTitle.visibility = View.VISIBLE
        viewBinding.generateStateTvTitle.text = ""
        viewBinding.generateStateTvSubtitle.visibility = View.GONE
        viewBinding.generateStateTvDesc.visibility = View.GONE
        viewBinding.generateStateTvDesc.text = ""
        viewBinding.generateStateGroupProgress.visibility = View.GONE
        viewBinding.generateStateTvProgress.visibility = View.GONE
        viewBinding.generateStateFlBtnContainer.visibility = View.GONE
        viewBinding.btnImmediately.visibility = View.GONE
        viewBinding.generateStateTvTryOther.visibility = View.GONE
    }

    /** Shows the buttons of mCurrentState and hides the others. */
    fun refreshState() {
        val state = mCurrentState
        viewBinding.generateStateFlBtnContainer.visibility =
            if (state == State.ERROR_FAILED || state == State.ERROR_NETWORK || state == State.VIP_UPGRADE_GOLD_COIN) View.VISIBLE else View.GONE
        val waiting = state == State.GENERATING_VIP
        viewBinding.btnImmediately.visibility = if (waiting) View.VISIBLE else View.GONE
        viewBinding.generateStateTvTryOther.visibility = if (waiting) View.VISIBLE else View.GONE
    }

    private fun setProgress(progress: Int) {
        viewBinding.generateStateGroupProgress.progress = progress
        viewBinding.generateStateTvProgress.text = "$progress%"
    }

    override fun onDetachedFromWindow() {
        stopAnimations()
        super.onDetachedFromWindow()
    }
}
