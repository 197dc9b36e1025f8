/*
 * Opens the story-video settings popup, first making sure a music config exists. If the activity
 * already holds one it is reused; otherwise the default timbre is fetched under a loading
 * indicator, stored in musicConfig, and default selections are applied. The config, the current
 * music and dub ids, size, speed and pitch go to CreateStoryVideoPopup. Its callback gets a mode
 * flag of 1 when the config was already present and 0 when it was just fetched.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.yt.aispeed.feature.create.autovideo

import com.elvishew.xlog.XLog
import errors.ErrorMessageUtils
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.MusicConfigBean
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.pop.config.create_story_video.CreateStoryVideoPopup
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import kotlinx.coroutines.Dispatchers
import rxhttp.flowOn
import rxhttp.toAwait
import rxhttp.tryAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal suspend fun CreateStoryVideoNewActivity.clickVideoSettingCoroutine() {
    // Read once into a local so the null check and the later use see the same value.
    val currentMusicConfig = musicConfig
    val originBean: MusicConfigBean?
    val originBeanMode: Int
    if (currentMusicConfig != null) {
        originBean = currentMusicConfig
        originBeanMode = 1
    } else {
        originBeanMode = 0
        showLoading(null)
        // No music config loaded yet: fetch the default timbre first
        musicConfig = RxHttp.postForm("/api/v1/func-commons/get-default-timbre")
            .addAll(CreateCommonParam(templateType = templateType).toFormMap())
            .toAwait(BaseRxHttp.wrapResponseParser<MusicConfigBean>(typeOf<MusicConfigBean>().javaType))
            .flowOn(Dispatchers.IO)
            .tryAwait { XLog.e("clickVideoSetting: get-default-timbre, errorMsg = ${ErrorMessageUtils.getErrorMessage(it)}", it) }
        // Runs after the fetch and before the loading indicator closes, so the popup opens with
        // selections based on the new config.
        applyDefaultMusicAndDub()
        dismissLoading()
        // Takes whatever the fetch stored, so it can be null when no config came back.
        originBean = musicConfig
    }

    // The close button dismisses the popup itself, so the cancel action refers back to it.
    lateinit var popup: CreateStoryVideoPopup
    popup = CreateStoryVideoPopup(
        this,
        originBean,
        selectedMusic?.id ?: 0,
        selectedDub?.id ?: 0,
        config.videoSize,
        selectedSizeId.toInt(),
        speedRate,
        pitch,
        { popup.dismiss() },
        { music, dub, size, speed, pitch ->
            // Only a config that was already loaded reports the save click.
            SettingsSelectedCallback(this, originBeanMode).invoke(music, dub, size, speed, pitch)
            popup.dismiss()
        }
    )

    val popupInfo = PopupInfo()
    popup.popupInfo = popupInfo
    popupInfo.navigationBarColor = getColor(R.color.colorPrimary)
    popupInfo.isDestroyOnDismiss = true
    // The popup ignores back presses and outside touches, and it is destroyed once dismissed.
    popupInfo.isDismissOnBackPressed = false
    popupInfo.isDismissOnTouchOutside = false
    // Previews in the popup play through the activity's own playerHelper.
    popup.setAudioPlayer(playerHelper)
    popup.show()
}
