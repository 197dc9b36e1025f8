/*
 * A centered XPopup loading dialog that binds its layout in onCreate. On every show it copies the
 * stored tip into the view and starts the animation; dismiss pauses the animation and destroy
 * cancels it.
 */
package com.drasalio.android.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import ui.binding.LoadingDialogBinding

@SuppressLint("ViewConstructor")
class CommonLoadingDialog(context: Context) : CenterPopupView(context) {

    /**
     * Set only in onCreate. Every use goes through a safe call, so lifecycle calls made before
     * binding do nothing.
     */
    private var binding: LoadingDialogBinding? = null
    private var tips: CharSequence = ""

    override fun beforeShow() {
        super.beforeShow()
        binding?.run {
            tipsText.text = tips
            tipsText.visibility =
                if (tips.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            loadingAnimation.playAnimation()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_loading_dialog
    }

    override fun onCreate() {
        super.onCreate()
        binding = LoadingDialogBinding.bind(popupImplView)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.loadingAnimation?.cancelAnimation()
    }

    override fun onDismiss() {
        super.onDismiss()
        binding?.loadingAnimation?.pauseAnimation()
    }


    /**
     * Only stores the text, which reaches the view at the next beforeShow. Null becomes empty, and
     * empty hides the tip line.
     */
    fun setTips(tips: CharSequence?) {
        this.tips = tips ?: ""
    }
}
