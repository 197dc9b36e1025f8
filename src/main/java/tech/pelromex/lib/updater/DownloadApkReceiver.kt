/*
 * Listens, through the local broadcasts DownloadService sends, for the update download: progress
 * goes to the listener, a finished download opens the package installer for the APK, and a tap on
 * the download notification opens the system's download list.
 */
package tech.pelromex.lib.updater

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadApkReceiver(private val listener: OnProgressListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            DownloadService.ACTION_PROGRESS -> listener.onProgress(intent.getFloatExtra(DownloadService.EXTRA_PROGRESS, 0f))

            DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // Null when the download failed or was removed: then there is nothing to install.
                val apk = manager.getUriForDownloadedFile(id) ?: return
                listener.onProgress(100f)
                val install = Intent(Intent.ACTION_VIEW)
                    .setDataAndType(apk, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(install)
            }

            DownloadManager.ACTION_NOTIFICATION_CLICKED -> context.startActivity(
                Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
