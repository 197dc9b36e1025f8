/*
 * A bottom popup where the user picks background music, a dubbing voice, a video size, a speech
 * speed and an intonation, and then passes those choices to the confirm callback. onCreate works
 * out each starting selection from the ids it was given. It binds three horizontal lists, and
 * their select listeners keep exactly one item flagged and copy that item into mMusic, mDubBean
 * and size. getNewAudio asks the server for a preview clip of the selected voice at the current
 * speed and pitch, and plays it through the AudioPlayer handed over by setAudioPlayer. That
 * player's listener, and dismiss, reset the playing flags in both lists.
 */
package com.yt.aispeed.pop.config.create_story_video

import adapter.BgmAdapter
import adapter.DubbingAdapter
import android.content.Context
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.MusicConfigBean
import com.yt.aispeed.data.entity.PresetWords
import com.yt.aispeed.data.entity.SizeConfig
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.asResponse
import com.yt.aispeed.utils.AudioPlayer
import app.databinding.StoryVideoPopupBinding
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.ViewUtils
import rxhttp.awaitResult
import rxhttp.flowOn
import toast.ToastUtils
import app.ui2.hide
import app.ui2.setDebouncedClickListener
import app.ui2.show
class CreateStoryVideoPopup(
    context: Context,
    var musicConfigBean: MusicConfigBean?,
    var musicId: Int,
    var dubMusId: Int,
    var sizeList: List<SizeConfig>?,
    var sizeId: Int?,
    var rate: String,
    var pitch: String,
    val cancel: () -> Unit,
    val confirm: (music: MusicConfigBean.Music?, dubBean: MusicConfigBean.DubBean?, it: SizeConfig?, speedPitch: Double, intonation_pitch: Int) -> Unit
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.create_story_video_popup
    }

    companion object{
        const val ZERO = 0
    }

    /**
     * Stays null until setAudioPlayer is called; every use is null-safe, so without a player the
     * preview and stop calls do nothing.
     */
    private var audioPlayer: AudioPlayer? = null
    /**
     * Assigned in onCreate; getNewAudio and clearPlayingState also read the lateinit adapters, so
     * calling them before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: StoryVideoPopupBinding

    /**
     * 获取BGM地址
     */
    private lateinit var bgmAdapter: BgmAdapter
    var mMusic: MusicConfigBean.Music? = null

    /**
     * 获取配音选择
     */
    private lateinit var dubbingAdapter: DubbingAdapter
    var mDubBean: MusicConfigBean.DubBean? = null

    /**
     * 尺寸
     */
    var size: SizeConfig? = null
    lateinit var sizeAdapter: StorySizeAdapter


    /**
     * 语调
     */
    var seekBarIntonation = 0
    /**
     * 语速
     */
    var seekBarSpeed = 10.0

    /**
     * post queues the reset on the view's message queue, so the adapters are updated on the UI
     * thread whatever thread the listener fires on.
     */
    fun setAudioPlayer(audioPlayer: AudioPlayer) {
        this.audioPlayer = audioPlayer
        audioPlayer.setPlayListener {
            post{ clearPlayingState() }
        }
    }

    override fun onCreate() {
        super.onCreate()
        mViewBinding = StoryVideoPopupBinding.bind(popupImplView)
        // Speed is kept at ten times the rate to match the integer seek bar, for example rate
        // "1.2" gives 12.0 here and the label shows 1.2.
        seekBarSpeed = rate.toDouble() * 10
        seekBarIntonation = pitch.toInt()
        mViewBinding.tvIntonationValue.text = seekBarIntonation.toString()
        mViewBinding.tvSpeedValue.text = (seekBarSpeed/10).toString()

        // 拦截点击
        mViewBinding.reCreate.setDebouncedClickListener { }
        val rvManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        mViewBinding.rvBgMusic.layoutManager = rvManager
        // 获取背景音乐选中
        this.musicConfigBean?.music?.takeIf { it.isNotEmpty() }?.let { list ->
            var target: MusicConfigBean.Music? = null
            // A positive id that matches wins; otherwise the first item already flagged is used,
            // otherwise the last item. For example, musicId 0 with three unflagged items selects
            // the third.
            if (musicId > 0) {
                target = list.firstOrNull { it.id == musicId }
            }
            if (target == null) {
                target = list.firstOrNull { it.isSelect } ?: list.last()
            }
            // 统一选中标记，保证 UI 与数据一致
            list.forEach { it.isSelect = (it == target) }
            mMusic = target
        }
        // 获取配音选中
        this.musicConfigBean?.list?.takeIf { it.isNotEmpty() }?.let { list ->
            var target: MusicConfigBean.DubBean? = null
            if (dubMusId > 0) {
                target = list.firstOrNull { it.id == dubMusId }
            }
            if (target == null) {
                target = list.firstOrNull { it.isSelect } ?: list.last()
            }
            list.forEach { it.isSelect = (it == target) }
            mDubBean = target
        }

        bgmAdapter = BgmAdapter()
        bgmAdapter.submitList(this.musicConfigBean?.music)
        // Flags only the tapped bean, redraws every row so the old selection clears, then reads
        // the selection back into mMusic.
        bgmAdapter.selectListener = { bean ->
            bgmAdapter.items.forEach {
                it.isSelect = it == bean
            }
            bgmAdapter.notifyItemRangeChanged(0, bgmAdapter.itemCount)
            mMusic = bgmAdapter.items.find { it is MusicConfigBean.Music && it.isSelect } as? MusicConfigBean.Music
        }
        (mViewBinding.rvBgMusic.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        mViewBinding.rvBgMusic.adapter = bgmAdapter
        
        // 滚动到选中项
        bgmAdapter.items.indexOfFirst { it is MusicConfigBean.Music && it.isSelect }.takeIf { it >= 0 }?.let { position ->
            ViewUtils.scrollToPosition(position, mViewBinding.rvBgMusic, false)
        }

        val dubManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.rvDubbing.layoutManager = dubManager
        dubbingAdapter = DubbingAdapter()
        dubbingAdapter.submitList(musicConfigBean?.list)
        dubbingAdapter.selectListener = { bean ->
            dubbingAdapter.items.forEach {
                it.isSelect = it == bean
            }
            dubbingAdapter.notifyItemRangeChanged(0, dubbingAdapter.itemCount)
            mDubBean = dubbingAdapter.items.find { it is MusicConfigBean.DubBean && it.isSelect } as? MusicConfigBean.DubBean
        }
        (mViewBinding.rvDubbing.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        mViewBinding.rvDubbing.adapter = dubbingAdapter
        
        // 滚动到选中项
        dubbingAdapter.items.indexOfFirst { it is MusicConfigBean.DubBean && it.isSelect }.takeIf { it >= 0 }?.let { position ->
            ViewUtils.scrollToPosition(position, mViewBinding.rvDubbing, false)
        }

        this.sizeList?.takeIf { it.isNotEmpty() }?.let {size ->
            var sizeConfig: SizeConfig? = null
            // A null sizeId counts as 0, so the id lookup is skipped and the flagged-or-last
            // fallback below applies.
            if ((sizeId ?: 0) > 0) {
                sizeConfig = size.firstOrNull { item -> item.sizeId == sizeId }
            }
            if (sizeConfig == null) {
                sizeConfig = size.firstOrNull { item -> item.isSelected } ?: size.last()
            }
            size.forEach {
                it.isSelected = it == sizeConfig
            }
            this.size = sizeConfig
        }
        sizeAdapter = StorySizeAdapter()
        sizeAdapter.submitList(this.sizeList)
        // Uses the same single-selection pattern as the music and dubbing lists, but on the
        // isSelected flag of SizeConfig.
        sizeAdapter.selectListener = { bean ->
            sizeAdapter.items.forEach {
                it.isSelected = it == bean
            }
            sizeAdapter.notifyItemRangeChanged(0, sizeAdapter.itemCount)

            size = sizeAdapter.items.find { it is SizeConfig && it.isSelected } as? SizeConfig
        }
        mViewBinding.rvSize.adapter = sizeAdapter
        
        // 滚动到选中项
        sizeAdapter.items.indexOfFirst { it is SizeConfig && it.isSelected }.takeIf { it >= 0 }?.let { position ->
            ViewUtils.scrollToPosition(position, mViewBinding.rvSize, false)
        }

        // Starts from the tenfold value, for example progress 12 for a rate of 1.2.
        mViewBinding.seekBarSpeed.progress = seekBarSpeed.toInt()
        mViewBinding.seekBarSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Clamped to 5..15, so the shown speed stays between 0.5 and 1.5 whatever the
                // bar's own range is.
                seekBarSpeed = progress.coerceAtMost(15).coerceAtLeast(5).toDouble()
                mViewBinding.tvSpeedValue.text =  (seekBarSpeed/10).toString()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        mViewBinding.seekBarIntonation.progress = seekBarIntonation
        mViewBinding.seekBarIntonation.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Clamped to -20..20; the raw value is both displayed and passed to confirm.
                seekBarIntonation = progress.coerceAtMost(20).coerceAtLeast(-20)
                mViewBinding.tvIntonationValue.text = seekBarIntonation.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        mViewBinding.ivClose.setDebouncedClickListener(CreateStoryVideoClickListener(this, 0))
        // Once the popup has closed, sends the current selections, the speed as a rate (the
        // tenfold value / 10) and the raw intonation (StoryVideoRunnable 1).
        mViewBinding.tvConfirm.setDebouncedClickListener(CreateStoryVideoClickListener(this, 1))
    }

    /**
     * Shows the blocking overlay and pauses playback. It records the id and index of the flagged
     * voice, with the last flagged one winning, and clears every voice's tempUrl so only the new
     * clip is attached. It then requests a preview clip.
     */
    fun getNewAudio() {
        mViewBinding.reCreate.show()
        var id = -1
        var position = -1
        audioPlayer?.pauseByUser()
        dubbingAdapter.items.forEachIndexed { index, any ->
            val bean = any as MusicConfigBean.DubBean
            if(bean.isSelect){
                id = bean.id?:-1
                position = index
            }
            bean.tempUrl = ""
        }
        lifecycleScope.launch {
            // Turns the tenfold value back into the rate format, for example 12.0 becomes "1.2".
            val rate = (seekBarSpeed/10).toString()
            val pitch = seekBarIntonation.toString()
            val result = RxHttp.postForm("/api/v1/func-commons/get-timbre-rate-pitch")
                .add("timbre_id", id)
                .add("rate", rate)
                .add("pitch", pitch)
                .asResponse<PresetWords>()
                .flowOn(Dispatchers.IO)
                .awaitResult()
            // With a response body, it marks the recorded voice as playing, stores the clip URL on
            // it, refreshes that row, starts playback and hides the overlay.
            result.onSuccess { words ->
                words?.let {
                    (dubbingAdapter.items[position] as MusicConfigBean.DubBean).isPlaying = true
                    (dubbingAdapter.items[position] as MusicConfigBean.DubBean).tempUrl = it.audioUrl
                    dubbingAdapter.notifyItemChanged(position)
                    audioPlayer?.play(context, it.audioUrl, 8)
                    mViewBinding.reCreate.hide()
                }
                if (words == null) mViewBinding.reCreate.hide()
            }.onFailure {
                // On failure the overlay is hidden and the error text from ErrorMessageUtils is
                // shown as a toast.
                mViewBinding.reCreate.hide()
                ToastUtils.show(ErrorMessageUtils.getErrorMessage(it))
            }
        }
    }

    /**
     * Clears isPlaying in both lists and redraws them; each cast assumes the adapter holds only
     * that list's bean type, and empty lists are skipped.
     */
    fun clearPlayingState(){
        if (dubbingAdapter.items.isNotEmpty()) {
            dubbingAdapter.items.forEach { (it as MusicConfigBean.DubBean).isPlaying = false }
            dubbingAdapter.notifyItemRangeChanged(0, dubbingAdapter.itemCount)
        }

        if (bgmAdapter.items.isNotEmpty()) {
            bgmAdapter.items.forEach { (it as MusicConfigBean.Music).isPlaying = false }
            bgmAdapter.notifyItemRangeChanged(0, bgmAdapter.itemCount)
        }

    }

    /**
     * Pauses before the flags are reset, then stops the player, so no clip keeps playing once the
     * popup is gone.
     */
    override fun dismiss() {
        super.dismiss()
        audioPlayer?.pauseByUser()
        clearPlayingState()
        audioPlayer?.stop()
    }
}
