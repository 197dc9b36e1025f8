/*
 * Makes a work item's cover view visible once a Glide request ends, whether it succeeded or
 * failed, so a cover hidden before loading always reappears.
 */
package pelravik.ui

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.databinding.PelraVikUserIpWorkItemBinding

/**
 * Glide图片加载监听器，加载结束后显示封面
 */
class ImageLoadListener(
    private val binding: PelraVikUserIpWorkItemBinding,
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        exception: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // 加载失败也显示封面
        binding.userIpWorkCoverIv.visibility = View.VISIBLE
        // A failure ends like a success, so a failed load leaves a visible cover rather than a
        // hidden one.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // 加载成功后显示封面
        binding.userIpWorkCoverIv.visibility = View.VISIBLE
        return false
    }


}
