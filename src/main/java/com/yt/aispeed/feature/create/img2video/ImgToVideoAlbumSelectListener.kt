/*
 * Handles a tap on an album item by filling the activity's image slot from either an example
 * preset or a local photo, then swapping the empty picker layout for the image preview. For an
 * example it also pauses audio, copies the example description into the edit field and marks the
 * preset music as selected. At the end it launches awaitExampleSetup in the popup's lifecycle
 * scope, so that work is bound to the popup's lifetime, not the activity's.
 */
package com.yt.aispeed.feature.create.img2video

import android.view.View
import androidx.lifecycle.lifecycleScope
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.yt.aispeed.data.entity.PhotoAlbum
import com.yt.aispeed.pop.album.PhotoAlbumPopup
import kotlinx.coroutines.launch
import app.ui2.hide
import app.ui2.show
import y7.m_2

class ImgToVideoAlbumSelectListener(
    private val activity: ImgToVideoActivity, private val popup: PhotoAlbumPopup
) : (m_2<*, *>, View, PhotoAlbum) -> Unit {
    override fun invoke(
        baseQuickAdapter: m_2<*, *>,
        view: View,
        photoAlbum: PhotoAlbum
    ) {
        activity.apply {
            if (photoAlbum.isExample) {
                // 示例图片
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause()
                }
                imagePath = photoAlbum.example?.cover
                hasExampleItem = true

                getMBinding().contentEdit.text = photoAlbum.example?.description

                // 选中示例预设的音乐
                exampleItem = photoAlbum.example
                val presetMusicId = photoAlbum.example?.presetWords?.musicId
                // Every item's select flag is rewritten, which clears any earlier choice, but
                // selectedMusic changes only when an id matches, so with no match it keeps its old
                // value.
                musicAdapter?.items?.forEach { music ->
                    if (music.id == presetMusicId) selectedMusic = music
                    music.select = music.id == presetMusicId
                }
                // A full refresh is used because many items' select flags can change in one pass.
                musicAdapter?.notifyDataSetChanged()
                scrollToSelectedMusic()
            } else {
                // 本地图片（相册）
                exampleItem = null
                imagePath = photoAlbum.local?.availablePath
                hasExampleItem = false
            }

            // 公共 UI 设置
            val imageView = getMBinding().addImageButton
            // The preview loads asynchronously through Coil's shared loader straight into the
            // add-image button.
            SingletonImageLoader.get(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context).data(imagePath).target(imageView).build()
            )
            getMBinding().rllSelectImgs.hide()
            getMBinding().rllImgLayout.show()

            popup.lifecycleScope.launch {
                awaitExampleSetup(activity)
            }
        }
    }

}
