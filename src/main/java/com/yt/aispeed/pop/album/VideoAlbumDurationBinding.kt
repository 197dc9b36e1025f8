/*
 * Shows a video item's length as mm:ss on its row. The duration is read in the caller's context,
 * and the function switches to the main thread only to update the view.
 */
package com.yt.aispeed.pop.album

import app.adapter.BaseItemViewHolder
import com.yt.aispeed.data.entity.PhotoAlbum
import com.yt.aispeed.utils.MimeTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.databinding.PhotoAlbumItemBinding
import app.ui2.show

suspend fun bindVideoDuration(
    item: PhotoAlbum?,
    holder: BaseItemViewHolder
) {
    // If the item, its local media or the real path is null, the function returns early and
    // tvDuration is left unchanged.
    item ?: return
    val media = item.local ?: return
    val path = media.realPath ?: return
    val duration = MimeTypes.durationOf(path)
    // For example, 125000 ms gives 125 s, which shows as "02:05". Minutes are never folded into
    // hours, so 3725000 ms shows "62:05".
    val totalSeconds = duration / 1000
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60
    val time = String.format("%02d:%02d", minutes, seconds)
    withContext(Dispatchers.Main) {
        (holder.binding as PhotoAlbumItemBinding).run {
            tvDuration.show()
            tvDuration.text = time
        }
    }
}
