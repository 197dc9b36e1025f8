/*
 * A click listener for the update dialog. Type 0 dismisses the dialog. Any other type checks the
 * update's download path, starts DownloadService with that path as the intent data, and relabels
 * the confirm button.
 */
package app.update.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import app.util.CommonUtils
import com.yt.aispeed.pop.update.UpDateCenterDialog
import tech.pelromex.lib.updater.DownloadService

class UpdateDialogClickHandler(
    @JvmField val dialog: UpDateCenterDialog,
    @JvmField val type: Int
) : (View) -> Unit {
    override fun invoke(it: View) {
        when (type) {
            // Close the dialog without updating
            0 -> {
                dialog.dismissWith {
                }
            }

            // Start downloading the update package
            else -> {
                // A null path fails here, because the safe call yields null and null != true. A
                // path not ending in "apk" fails too. Either way a toast is shown, nothing starts
                // and the label stays unchanged.
                if (dialog.updateBean.downloadPath == null || dialog.updateBean.downloadPath?.endsWith("apk") != true) {
                    CommonUtils.showToast("下载地址错误")
                    return
                }

                val intent = Intent(dialog.context, DownloadService::class.java)
                intent.data = Uri.parse(
                    dialog.updateBean.downloadPath
                )
                dialog.context.startService(intent)

                dialog.binding?.tvConfirm?.text = "更新中..."
            }
        }
    }
}
