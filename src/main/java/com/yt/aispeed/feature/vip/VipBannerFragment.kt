/*
 * Shows one VIP banner page built from the BannerVipEntity passed to the constructor: a title, a
 * description, and either a looping video or a still image. initView picks the mode from whether
 * the entity has a uri. The resume, pause and destroy-view callbacks then drive the video view in
 * either mode.
 */
package com.yt.aispeed.feature.vip

import android.view.View
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import com.drasalio.android.common.ui.LoadingFragment
import com.drasalio.android.common.widget.LoopingPreparedListener
import com.drasalio.android.common.widget.VideoInfoListener
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.banner.BannerVipEntity
import app.databinding.FragmentVipBannerBinding
import app.ui2.ViewUtils

/**
 * Vip banner页
 */
class VipBannerFragment(
    val bean: BannerVipEntity
) : LoadingFragment<FragmentVipBannerBinding, HiltEntryViewModel>() {

    private val viewModel: HiltEntryViewModel by viewModels()

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    /** The page's views, kept for the lifecycle callbacks below that pause and resume the video. */
    private var keptBinding: FragmentVipBannerBinding? = null

    override fun FragmentVipBannerBinding.initView() {
        val binding = this
        this@VipBannerFragment.keptBinding = binding

        // 设置标题和描述
        binding.bannerTitleTv.text = bean.name?.ifBlank { null } ?: ""
        // ifBlank turns blank into null, so a text of "  " and a missing text both show as an
        // empty string.
        binding.bannerContentTv.text = bean.text?.ifBlank { null } ?: ""

        // A non-null uri selects video mode. This branch also unwraps img with !!, so it expects
        // both fields to be set.
        if (bean.uri != null) {
            ViewUtils.show(binding.videoView)
            ViewUtils.hide(binding.imageView)
            // 加载banner图片
            binding.videoView.setFirstFrameUrl(bean.img!!)
            // 播放视频
            val uri = bean.uri!!
            val videoView = binding.videoView
            videoView.isStopped = false
            videoView.firstFrameView.visibility = View.VISIBLE
            val radiusVideoView = videoView.radiusVideoView
            radiusVideoView.visibility = View.VISIBLE
            radiusVideoView.setVideoURI(uri)
            radiusVideoView.setOnPreparedListener(LoopingPreparedListener(0))
            radiusVideoView.setOnInfoListener(VideoInfoListener(videoView, 0))
        } else {
            ViewUtils.hide(binding.videoView)
            ViewUtils.show(binding.imageView)
            //加载banner图片
            Glide.with(binding.imageView).load(bean.memberImg)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.img_load_default_placeholder)
                .error(R.drawable.img_load_default_error)
                .into(binding.imageView)
        }

        // 分割线
        ViewUtils.setDebouncedClickListener(binding.view) {

        }
    }

    /**
     * The video view is paused before super.onDestroyView() runs. onPause passes false instead.
     */
    override fun onDestroyView() {
        keptBinding?.videoView?.pause(true)
        keptBinding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        keptBinding?.videoView?.pause(false)
    }

    /**
     * Playback starts on every resume, including the first one after initView, whether or not the
     * video view is shown.
     */
    override fun onResume() {
        super.onResume()
        keptBinding?.videoView?.start()
    }
}
