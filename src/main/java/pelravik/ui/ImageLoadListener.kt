/*
 * Makes a work item's cover view visible once a Glide request ends, whether it succeeded or
 * failed, so a cover hidden before loading always reappears.
 */
package pelravik.ui

import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import app.databinding.PelraVikUserIpWorkItemBinding
import x6.GlideRequestListener
import y6.h

/**
 * Glide图片加载监听器，加载结束后显示封面
 */
class ImageLoadListener(
    private val binding: PelraVikUserIpWorkItemBinding,
) : GlideRequestListener {

    override fun onLoadFailed(
        exception: GlideException?,
        target: h,
    ): Boolean {
        // 加载失败也显示封面
        binding.userIpWorkCoverIv.visibility = View.VISIBLE
        // A failure ends like a success, so a failed load leaves a visible cover rather than a
        // hidden one.
        return true
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        dataSource: DataSource,
    ) {
        // 加载成功后显示封面
        binding.userIpWorkCoverIv.visibility = View.VISIBLE
    }


}
