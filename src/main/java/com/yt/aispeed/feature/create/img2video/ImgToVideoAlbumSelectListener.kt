/*
 * Handles a tap on an album item by filling the activity's image slot from either an example
 * preset or a local photo, then swapping the empty picker layout for the image preview. For an
 * example it also pauses audio, copies the example description into the edit field and marks the
 * preset music as selected. The popup has already closed itself when this runs.
 */
package com.yt.aispeed.feature.create.img2video

import android.view.View
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.yt.aispeed.data.entity.PhotoAlbum
import com.yt.aispeed.pop.album.PhotoAlbumPopup
import app.ui2.hide
import app.ui2.show
import com.chad.library.adapter4.BaseQuickAdapter

class ImgToVideoAlbumSelectListener(
    private val activity: ImgToVideoActivity, private val popup: PhotoAlbumPopup
) : (BaseQuickAdapter<*, *>, View, PhotoAlbum) -> Unit {
    override fun invoke(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        photoAlbum: PhotoAlbum
    ) {
        activity.apply {
            if (photoAlbum.isExample) {
                // 示例图片
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pauseByUser()
                }
                imagePath = photoAlbum.example?.cover
                hasExampleItem = true

                mBinding.contentEdit.setText(photoAlbum.example?.description)

                // 选中示例预设的音乐
                exampleItem = photoAlbum.example
                val presetMusicId = photoAlbum.example?.presetWords?.musicId
                // Every item's select flag is rewritten, which clears any earlier choice, but
                // selectedMusic changes only when an id matches, so with no match it keeps its old
                // value.
                musicList.forEach { music ->
                    if (music.id == presetMusicId) selectedMusic = music
                    music.isSelect = music.id == presetMusicId
                }
                // A full refresh is used because many items' select flags can change in one pass.
                mBinding.bgMusicList.adapter?.notifyDataSetChanged()
                scrollToSelectedMusic()
            } else {
                // 本地图片（相册）
                exampleItem = null
                imagePath = photoAlbum.local?.availablePath
                hasExampleItem = false
            }

            // 公共 UI 设置
            val imageView = mBinding.img
            // The preview loads asynchronously through Coil's shared loader straight into the
            // add-image button.
            SingletonImageLoader.get(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context).data(imagePath).target(imageView).build()
            )
            mBinding.selectImgsLayout.hide()
            mBinding.imgLayout.show()
        }
    }

}
