/*
 * Shows one image or one looping video that arrives through intent extras, picked by an integer
 * mode (1 for image, 2 for video), and lets the user save it. The companion starters pack either
 * an InspirationEntity or an EffectVideosBean together with the mode, and lazy properties read
 * them back once. initView picks the image or video branch and wires the back, save and double-tap
 * handlers. The save button goes through downloadMedia to the view model, whose result LiveData
 * initObserve turns into loading text, toasts and the button's enabled state. onPause and onResume
 * save and restore playback, but only in mode 2.
 */
package com.yt.aispeed.feature.preview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION_CODES
import android.view.GestureDetector.OnDoubleTapListener
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.common.ui.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.EffectVideosBean
import com.yt.aispeed.data.entity.InspirationEntity
import com.yt.aispeed.feature.create.ai_broadcast_video.VideoResumeRunnable
import com.yt.aispeed.feature.example.VideoPlayCallback
import com.yt.aispeed.utils.FileDownloader.DownloadStatus
import com.yt.aispeed.utils.FileDownloader.defaultSubPath
import com.yt.aispeed.utils.FileDownloader.FileType
import com.yt.aispeed.widget.CustomGSYVideoView
import app.databinding.PreviewImageOrVideoBinding
import com.bumptech.glide.Glide
import app.ui2.setDebouncedClickListener
import app.util.CommonUtils

/**
 * @  describe 预览用户制作图片或者对应的视频视图
 * 对应预览的两种模式，不需要用到请求，直接传值就行了
 */
class PreviewImageOrVideoActivity :
    BaseActivity<PreviewImageOrVideoBinding, PreviewImageOrVideoViewModel>() {


    /**
     * Uses the typed overload on API 33 and later and the untyped one below it. It is null when
     * the extra is absent, and that null is how the rest of the class tells the two sources apart.
     */
    private val inspirationEntity: InspirationEntity? by lazy {
        if (Build.VERSION.SDK_INT >= 33)
            intent.getParcelableExtra("key_inspiration", InspirationEntity::class.java)
        else intent.getParcelableExtra("key_inspiration")
    }
    private val effectVideosBean: EffectVideosBean? by lazy {
        if (Build.VERSION.SDK_INT >= 33)
            intent.getParcelableExtra("key_effect_videos", EffectVideosBean::class.java)
        else intent.getParcelableExtra("key_effect_videos")
    }
    /**
     * Both a missing extra and getIntExtra's fallback give 1, so a caller that sets no mode gets
     * the image branch.
     */
    private val showType by lazy {
        if (intent.hasExtra("key_show_type"))
            intent.getIntExtra("key_show_type", 1)
        else 1
    }//预览模式,用于展示图片还是视频

    /**********************视频播放逻辑***************************************/
    private var savedSeekPosition = 0L
    /**
     * Set in each onPause to whether the player already reports the pause state; onResume resumes
     * or restarts playback only while it is false.
     */
    private var pausedWhilePlaying = false
    /**********************视频播放逻辑***************************************/

    private val viewModel: PreviewImageOrVideoViewModel by viewModels()

    /**
     * The save button is disabled from STARTED until SUCCESS or FAILED, so it cannot start a
     * second download in between. PROGRESS only rewrites the loading text, so a progress of 42
     * shows as "下载中...42%".
     */
    override fun initObserve() {
        viewModel.result.observe(this, Observer { event ->
            when (event.status) {
                DownloadStatus.START -> {
                    showLoading("下载中...")
                    mBinding.downloadImage.isEnabled = false
                }

                DownloadStatus.PROGRESS -> {
                    showLoading("下载中..." + event.progress + "%")
                }

                DownloadStatus.SUCCESS -> {
                    dismissLoading()
                    mBinding.downloadImage.isEnabled = true
                    // A SUCCESS event whose file is null still shows the failure toast.
                    // A media-store address (Android 10+) is no path: the notice names the album folder its row lies in.
                    event.file?.let { file ->
                        val where = if (file.path.startsWith("content:")) event.fileType.defaultSubPath() else file.absolutePath
                        CommonUtils.showToast(getString(R.string.save_success) + where)
                    } ?: CommonUtils.showToast(getString(R.string.save_fail))
                }

                DownloadStatus.FAILURE -> {
                    dismissLoading()
                    mBinding.downloadImage.isEnabled = true
                    CommonUtils.showToast(getString(R.string.save_fail))
                }
            }
        })
    }

    /**
     * Nothing is requested here; all content comes from the intent extras.
     */
    override fun initRequestData() {
    }

    override fun PreviewImageOrVideoBinding.initView() {
        val image = this.image
        // Mode 1 takes the image path. Any other value reaches the false branch, which plays video
        // for 2 and closes the activity for everything else.
        when (1 == showType) {
            true -> {
                image.visibility = View.VISIBLE
                videoView.visibility = View.GONE

                // When both extras are present, InspirationEntity wins, and the download button
                // follows that item's image-download flag.
                if (null != inspirationEntity) {
                    Glide.with(mBinding.image).load(inspirationEntity?.imageUrl).into(mBinding.image)
                    mBinding.downloadImage.visibility =
                        if (inspirationEntity?.isImageCanDownload == true) View.VISIBLE else View.GONE
                } else if (null != effectVideosBean) {
                    // showPreviewType picks one of three image fields: 1 gives imageSingle, 2
                    // gives imageLeft and 3 gives imageRight. Any other value loads an empty URL.
                    val imageUrl = when (true) {
                        (effectVideosBean?.showPreviewType == 1) -> effectVideosBean?.imageSingle
                        (effectVideosBean?.showPreviewType == 2) -> effectVideosBean?.imageLeft
                        (effectVideosBean?.showPreviewType == 3) -> effectVideosBean?.imageRight
                        else -> ""
                    }
                    Glide.with(mBinding.image).load(imageUrl).into(mBinding.image)
                    mBinding.downloadImage.visibility =
                        if (effectVideosBean?.isImageCanDownload == true) View.VISIBLE else View.GONE
                }
            }

            false -> if (2 == showType) {
                // The screen type is a global GSYVideoType setting; it is set to default here and
                // again in onDestroy.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
                //隐藏图片容器布局
                mBinding.image.visibility = View.GONE
                mBinding.videoView.visibility = View.VISIBLE
                //核心视频播放逻辑
                //开启控件的触摸操作
                mBinding.videoView.setIsTouchWiget(true)
                //不跟随系统的旋转
                mBinding.videoView.isRotateWithSystem = false
                //不根据视频尺寸自动选择竖屏或横屏全屏
                mBinding.videoView.setAutoFullWithSize(false)
                //不需要自动旋转
                mBinding.videoView.isRotateViewAuto = false
                //是否循环播放视频
                mBinding.videoView.isLooping = true
                mBinding.videoView.setSurfaceErrorPlay(true)
                //非wifi环境下不显示提示
                mBinding.videoView.setNeedShowWifiTip(false)
                //失去音频焦点时不释放播放器
                mBinding.videoView.setReleaseWhenLossAudio(false)
                //播放状态回调
                mBinding.videoView.setVideoAllCallBack(VideoPlayCallback(1))
                mBinding.downloadImage.visibility =
                    if (inspirationEntity?.isVideoCanDownload == true) View.VISIBLE else View.GONE
                // The first non-blank videoUrl wins, with InspirationEntity checked first, so an
                // inspiration item with a blank URL falls through to the effect item.
                val videoUrl = when (true) {
                    (null != inspirationEntity && !inspirationEntity?.videoUrl.isNullOrBlank()) -> {
                        inspirationEntity?.videoUrl ?: ""
                    }

                    (null != effectVideosBean && !effectVideosBean?.videoUrl.isNullOrBlank()) -> {
                        effectVideosBean?.videoUrl ?: ""
                    }

                    else -> {
                        ""
                    }
                }
                // With no URL the player is left unconfigured, but the activity stays open.
                if (videoUrl.isNullOrBlank()) {
                    CommonUtils.showToast("视频地址不存在,无法播放")
                } else {
                    //封面加载
                    mBinding.videoView.loadVideoFrame(videoUrl)
                    mBinding.videoView.setUp(videoUrl, true, "")
                    mBinding.videoView.startPlayLogic()
                }
            } else {
                CommonUtils.showToast("未知类型,请选择正确的预览模式")
                finish()
            }
        }

        //返回
        backImage.setDebouncedClickListener { finish() }
        //保存对应的图片或视频
        downloadImage.setDebouncedClickListener {
            // Below Android 10 the legacy external-storage permissions are requested first, and
            // downloadMedia runs only if all of them are granted. From Android 10 on it runs
            // directly.
            if (Build.VERSION.SDK_INT < VERSION_CODES.Q) {
                val permissions = mutableListOf<String>()
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                com.tencent.mm.opensdk.channel.a_2.c(
                    XXPermissions.with(this@PreviewImageOrVideoActivity).permission(permissions)
                ).request { _, allGranted ->
                    if (allGranted) downloadMedia()
                }
            } else {
                downloadMedia()
            }
        }
        //双击切换标题栏显示
        image.setOnDoubleTapListener(object : OnDoubleTapListener {
            // Returning false leaves single taps unhandled.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                return false
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return true
            }

            // Toggles the title bar between visible and gone; returning true consumes the double
            // tap.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                if (View.VISIBLE == titleContainer.visibility) {
                    titleContainer.visibility = View.GONE
                } else titleContainer.visibility = View.VISIBLE
                return true
            }
        })
    }

    /**
     * Finds the URL with the same source priority as initView and hands it to the view model,
     * tagged as VIDEO or IMAGE. The video branch takes InspirationEntity's URL whenever that extra
     * exists. A mode other than 1 or 2 does nothing.
     */
    private fun downloadMedia() {
        if (2 == showType) {
            val videoUrl = when (true) {
                (null != inspirationEntity) -> inspirationEntity?.videoUrl ?: ""
                (null != effectVideosBean) -> effectVideosBean?.videoUrl ?: ""
                else -> ""
            }
            // A blank URL stops here with a toast before any download starts.
            if (videoUrl.isEmpty() || videoUrl.isBlank()) {
                CommonUtils.showToast("视频地址不存在,无法下载")
                return
            }
            viewModel.downloadVideoOrImage(FileType.VIDEO, videoUrl)
        } else if (1 == showType) {
            val imageUrl = when (true) {
                (null != inspirationEntity) -> inspirationEntity?.imageUrl ?: ""
                (null != effectVideosBean && effectVideosBean?.showPreviewType == 1) -> effectVideosBean?.imageSingle ?: ""
                (null != effectVideosBean && effectVideosBean?.showPreviewType == 2) -> effectVideosBean?.imageLeft ?: ""
                (null != effectVideosBean && effectVideosBean?.showPreviewType == 3) -> effectVideosBean?.imageRight ?: ""
                else -> ""
            }
            if (imageUrl.isEmpty() || imageUrl.isBlank()) {
                CommonUtils.showToast("图片地址不存在,无法下载")
                return
            }
            viewModel.downloadVideoOrImage(FileType.IMAGE, imageUrl)
        }
    }


    /**
     * The player is released in image mode as well, where the view was only hidden.
     */
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        mBinding.videoView.release()
    }

    override fun onPause() {
        super.onPause()
        if (2 == showType) {
            // Notes whether the player was already paused before the activity left the foreground.
            // It then pauses the player and keeps its seekOnStart value for onResume.
            pausedWhilePlaying = mBinding.videoView.currentState == GSYVideoView.CURRENT_STATE_PAUSE
            mBinding.videoView.onVideoPause()
            savedSeekPosition = mBinding.videoView.seekOnStart
        }
    }

    override fun onResume() {
        super.onResume()
        if (2 == showType) {
            val player = mBinding.videoView
            // There are two resume paths. A paused player is resumed in place. A player back in
            // the normal state is restarted after 1000 ms by VideoResumeRunnable from
            // savedSeekPosition, but only when InspirationEntity carries a video URL.
            if (!pausedWhilePlaying &&
                player.currentPlayer?.currentState == GSYVideoView.CURRENT_STATE_PAUSE
            ) {
                pausedWhilePlaying = false
                player.currentPlayer?.onVideoResume()
            } else if (!pausedWhilePlaying &&
                player.currentPlayer?.currentState == GSYVideoView.CURRENT_STATE_NORMAL &&
                !inspirationEntity?.videoUrl.isNullOrBlank()
            ) {
                pausedWhilePlaying = false
                player.currentPlayer?.postDelayed(
                    VideoResumeRunnable(player, savedSeekPosition, 2),//从暂停出恢复
                    1000
                )
            }
        }
    }

    /**
     * Uses a transparent status bar with light icons; titleBar pads titleContainer so it sits
     * below the status bar.
     */
    override fun setStatusBar() {
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            titleBar(mBinding.titleContainer)
            navigationBarColor(R.color.windowBackground)
        }.init()
    }

    /**
     * Both overloads build the same intent and differ only in the extra key. With a launcher the
     * caller can receive a result; otherwise ActivityUtils starts the activity plainly. A null
     * item adds no extra, so the preview shows nothing in image mode.
     */
    companion object {
        @JvmStatic
        fun startPreview(
            context: Context,
            item: InspirationEntity?,
            showType: Int,
            result: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, PreviewImageOrVideoActivity::class.java)
            if (null != item) intent.putExtra("key_inspiration", item)
            intent.putExtra("key_show_type", showType)
            when (true) {
                (null != result) -> result?.launch(intent)
                else -> ActivityUtils.startActivity(intent)
            }
        }

        @JvmStatic
        fun startPreview(
            context: Context,
            item: EffectVideosBean?,
            showType: Int,
            result: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, PreviewImageOrVideoActivity::class.java)
            if (null != item) intent.putExtra("key_effect_videos", item)
            intent.putExtra("key_show_type", showType)
            when (true) {
                (null != result) -> result?.launch(intent)
                else -> ActivityUtils.startActivity(intent)
            }
        }
    }

}
