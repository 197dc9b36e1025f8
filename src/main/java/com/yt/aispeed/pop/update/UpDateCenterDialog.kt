/*
 * Center dialog that announces an app update described by a VersionBean and follows its download.
 * onCreate fills in the text, hides or shows the close icon and wires the close icon and confirm
 * text to UpdateDialogClickHandler indexes 0 and 1. It also registers a DownloadApkReceiver with
 * this dialog as its OnProgressListener, so progress reaches onProgress. onDismiss removes that
 * receiver from the LocalBroadcastManager, so it is registered only while the dialog is up.
 */
package com.yt.aispeed.pop.update

import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.VersionBean
import com.yt.aispeed.feature.main.MainActivity
import app.databinding.UpdateCenterDialogBinding
import tech.pelromex.lib.updater.DownloadApkReceiver
import tech.pelromex.lib.updater.OnProgressListener
import app.ui2.ViewUtils
import app.update.ui.UpdateDialogClickHandler

/**
 * 更新弹窗
 */
class UpDateCenterDialog(
    context: MainActivity,
    updateBean: VersionBean,
    val callback: () -> Unit,
    val state: () -> Unit
) : CenterPopupView(context), OnProgressListener {
    /**
     * Null until onCreate binds the layout, and onProgress checks it, so progress that arrives
     * earlier is ignored.
     */
    var binding: UpdateCenterDialogBinding? = null
    /**
     * Set in onCreate and read in onDismiss, so onCreate must run before the dialog is dismissed.
     */
    lateinit var downloadApkReceiver: DownloadApkReceiver
    var updateBean: VersionBean

    override fun getImplLayoutId(): Int {
        return R.layout.update_center_dialog
    }

    public override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(56f)
    }

    override fun onCreate() {
        super.onCreate()
        binding = UpdateCenterDialogBinding.bind(popupImplView)
        if (binding != null) {
            val ivUpdateClose = binding!!.ivUpdateClose
            // Only an isForceUpdate of exactly 1 hides the close icon; null, 0 or any other value
            // leaves it visible.
            if (updateBean.isForceUpdate != null && updateBean.isForceUpdate == 1) {
                ViewUtils.hide(ivUpdateClose)
            } else {
                ViewUtils.show(ivUpdateClose)
            }
            binding!!.tvUpdateContent.setText(updateBean.describe)
            binding!!.tvUpdateVersion.setText("v" + updateBean.version)
            val context = getContext()
            // Listens for the system download-complete and notification-click actions, plus the
            // updater's own progress action, all in the DEFAULT category.
            val intentFilter = IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
            intentFilter.addAction("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED")
            intentFilter.addAction("UPDATER_DOWNLOAD_PROGRESS")
            intentFilter.addCategory("android.intent.category.DEFAULT")
            this.downloadApkReceiver = DownloadApkReceiver(this)
            LocalBroadcastManager.getInstance(context).registerReceiver(this.downloadApkReceiver, intentFilter)
            ViewUtils.setDebouncedClickListener(ivUpdateClose, UpdateDialogClickHandler(this, 0))
            ViewUtils.setDebouncedClickListener(
                binding!!.tvConfirm,
                UpdateDialogClickHandler(this, 1)
            )
        }
    }

    public override fun onDismiss() {
        super.onDismiss()
        // Unregister the receiver and drop its entries from every action it listened to
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.downloadApkReceiver)
    }

    override fun onProgress(i: Float) {
        // toInt truncates, so 99.9 gives 99 and leaves the text as it is; only values from 100.0
        // up to just under 101 switch it to the installing message.
        if (i.toInt() == 100 && binding != null) {
            val textViewEntity = binding!!.tvConfirm
            if (textViewEntity != null) {
                textViewEntity.setText("安装中...")
            }
        }
    }

    init {
        this.updateBean = updateBean
    }
}
