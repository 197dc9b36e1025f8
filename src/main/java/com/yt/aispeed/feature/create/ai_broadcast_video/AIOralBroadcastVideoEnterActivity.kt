/*
 * Entry screen for the talking-video feature. It styles the status bar, reports a view event,
 * wires the title bar and plays a bundled demo video. The create button leads to an image-read
 * permission request. Meanwhile, initRequestData fetches example videos and rebuilds the albums
 * list from them. Playback follows the lifecycle: it starts in initView and onResume and pauses in
 * onPause and onDestroy. Other screens open it through startAIOralBroadcast.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.yt.aispeed.feature.create.ai_broadcast_video

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.lxj.xpopup.core.PopupInfo
import androidx.lifecycle.lifecycleScope
import com.drasalio.android.common.ui.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.elvishew.xlog.XLog
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExampleVideoBean
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.PhotoAlbum
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.pop.FeatureTitleBarBinder
import com.yt.aispeed.pop.album.VideoAlbumPopup
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import app.databinding.ActivityCreateAiOralBroadcastVideoEnterBinding
import app.ui2.ViewUtils
import rxhttp.toAwait
import kotlinx.coroutines.launch
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import errors.ErrorMessageUtils
import kotlinx.coroutines.ensureActive

class AIOralBroadcastVideoEnterActivity :
    BaseActivity<ActivityCreateAiOralBroadcastVideoEnterBinding, AIOralBroadcastVideoViewModel>() {

    var albumPopup: VideoAlbumPopup? = null
    /**
     * Filled only by initRequestData. It stays empty until the request succeeds, and a failed
     * request leaves the previous contents unchanged.
     */
    val albums = arrayListOf<PhotoAlbum>()
    /**
     * Asks for READ_MEDIA_IMAGES. Only when every requested permission is granted does the album
     * popup open, so the next step runs from that callback rather than here.
     */
    fun requestImagePermission() {
        val permissions = listOf("android.permission.READ_MEDIA_IMAGES")
        com.tencent.mm.opensdk.channel.a_2.c(XXPermissions.with(this).permission(permissions))
            .request(PermissionStateListener(ConsentOrAlbumAction(this, 1), 0))
    }

    /**
     * The popup is created only once and then reused; the albums list is handed over only on that
     * first creation. A picked video opens the talking-head creation screen (AlbumClickAction
     * category 0).
     */
    fun showAlbumPopup() {
        ConsentOrAlbumAction(this, 1).invoke()
    }

    override fun setStatusBar() {
        val immersionBar = ImmersionBar.with(this@AIOralBroadcastVideoEnterActivity, false)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(false)
        immersionBar.navigationBarDarkIcon(false)
        // The status bar is transparent, so the title bar is registered with ImmersionBar to be
        // offset below it instead of drawing under it.
        immersionBar.titleBar(mBinding.commonTitleBar)
        immersionBar.navigationBarColor(R.color.colorPrimary)
        immersionBar.init()
    }

    override fun ActivityCreateAiOralBroadcastVideoEnterBinding.initView() {

        // Reported each time initView runs, with videoType fixed to "2" for this screen.
        AnalyticsReporter.reportEvent(
            "speed_koubo_view", extraParams = ExtraParams(
                videoType = "2",
            )
        )

        commonTitleBar.apply {
            setLeftImageViewOnClickListener(FinishActivityClickListener(this@AIOralBroadcastVideoEnterActivity))
            // The right text leads to the AI-star (traffic matrix) zone for talking videos.
            setRightTextViewOnClickListener {
                FeatureRouter.routeToPelraVikGuideFirst(this@AIOralBroadcastVideoEnterActivity, FeatureRouteParam(FeatureType.AI_STAR_FACTORY.typeId, description = "流量矩阵专区_数字人口播"))
            }
            FeatureTitleBarBinder.bindTitleBar(this, FeatureType.TALKING_VIDEO, this@AIOralBroadcastVideoEnterActivity)
        }

        videoView.apply {
            val layoutParams = layoutParams
            // layoutParams is read null-safely: if it is null, the height stays unchanged.
            // requestLayout is still called afterwards so that a new height takes effect.
            layoutParams?.height = ScreenUtils.getScreenWidth()
            requestLayout()
            setVideoResource(R.raw.vid)
            start()
        }

        // The click only starts the permission request; nothing else happens until the listener
        // above responds.
        ViewUtils.setGuardedClickListener(btnCreateBroadcast) {
            requestImagePermission()
        }
    }

    override fun initRequestData() {
        lifecycleScope.launch {
            // The try expression yields either the parsed list or null. Any failure is logged with
            // its message and code instead of being thrown, so the screen keeps working without
            // examples.
            val list = try {
                val dataType = typeOf<List<ExampleVideoBean>>().javaType
                val parser = BaseRxHttp.wrapResponseParser<List<ExampleVideoBean>>(dataType)
                RxHttp.get("/api/v1/no-login/get-example-video")
                    .toAwait(parser)
                    .await()
            } catch (e: Throwable) {
                coroutineContext.ensureActive()
                val errorMessage = ErrorMessageUtils.getErrorMsg(e)
                XLog.e("AIOralBroadcastVideoActivity, getRecommendVideo: errorMsg= $errorMessage ,errCode = ${ErrorMessageUtils.getErrorCode(e)}")
                null
            }
            // The list is cleared before refilling so that repeated loads do not duplicate
            // entries. Each example's cover serves as both cover and poster, and its videoUrl
            // becomes the file.
            list?.let { data ->
                albums.clear()
                data.forEach {
                    albums.add(
                        PhotoAlbum(
                            example = ExampleItem(
                                cover = it.cover,
                                showImage = it.cover,
                                videoUrl = it.videoUrl
                            ), isExample = true
                        )
                    )
                }

            }
        }
    }

    override fun initObserve() {
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoView.pause(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.videoView.pause(false)
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoView.start()
    }

    companion object {
        @JvmStatic
        fun startAIOralBroadcast(context: Context, routerParam: FeatureRouteParam) {
            val intent = Intent(context, AIOralBroadcastVideoEnterActivity::class.java)
            // The receiving side must read the route parameter under this same key string.
            intent.putExtra("key_feature_route_param", routerParam)
            ActivityUtils.startActivity(intent)
        }
    }
}
