/*
 * Centered loading popup of the AI avatar screens: a looping SVGA animation over a status text.
 * The text can be set before or after the popup is built; the animation runs only while shown.
 */
package com.yt.aispeed.pop

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import app.databinding.DialogPelraVikLoadingBinding

class PelraVikLoadingDialog(context: Context) : CenterPopupView(context) {

    private var binding: DialogPelraVikLoadingBinding? = null

    /** Kept until onCreate when the views are not bound yet. */
    private var loadingText: CharSequence? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_ai_star_loading

    override fun onCreate() {
        super.onCreate()
        binding = DialogPelraVikLoadingBinding.bind(popupImplView)
        loadingText?.let { binding?.statusText?.text = it }
    }

    fun setLoadingText(text: CharSequence?) {
        loadingText = text
        binding?.statusText?.text = text
    }

    override fun onShow() {
        super.onShow()
        binding?.loadingSvga?.startAnimation()
    }

    override fun onDismiss() {
        binding?.loadingSvga?.stopAnimation()
        super.onDismiss()
    }
}
