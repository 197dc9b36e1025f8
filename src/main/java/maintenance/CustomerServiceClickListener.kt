/*
 * Handles the maintenance page buttons, chosen by actionId: 0 closes the whole task, and any other
 * value opens the customer service link from the system config. Both branches ignore a tap unless
 * the view is clickable and ViewUtils approves it. After that they disable the view and post a
 * ClickableRestoreRunnable to run 500 ms later.
 */
package maintenance

import android.content.Intent
import android.net.Uri
import android.view.View
import com.ruffian.library.widget.RTextView
import com.yt.aispeed.R
import com.yt.aispeed.feature.maintenance.ServiceMaintenanceActivity
import com.yt.aispeed.feature.salevideo.ClickableRestoreRunnable
import app.session.AccountManager
import app.ui2.LoginGuard
import app.ui2.ViewUtils
import app.util.CommonUtils

/**
 * 负责维护页的点击：关闭任务，或读取系统配置里的微信在线客服链接并尝试打开。
 */
internal class CustomerServiceClickListener(
    private val button: RTextView,
    private val entries: Array<LoginGuard>,
    private val activity: ServiceMaintenanceActivity,
    private val actionId: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                // The view is required to be non-null here.
                val listenerIdentity = v!!
                if (listenerIdentity.isClickable && ViewUtils.shouldHandleViewClick(listenerIdentity)) {
                    // The view is disabled before acting, so a fast second tap fails the guard and
                    // is ignored.
                    listenerIdentity.isClickable = false
                    listenerIdentity.postDelayed(ClickableRestoreRunnable(listenerIdentity, 28), 500L)
                    val context = button.context
                    activity.finishAndRemoveTask()
                }
            }

            else -> {
                val view = v!!
                val serviceUrl = if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                    view.isClickable = false
                    view.postDelayed(ClickableRestoreRunnable(view, 29), 500L)
                    val context = button.context
                    (AccountManager.getSystemConfig()?.wxServiceUrl ?: "")
                }
        else return
        // A missing config or URL becomes an empty string and ends in the unavailable toast.
        if (serviceUrl.isBlank()) {
            CommonUtils.showToast(activity.getString(R.string.service_maintenance_customer_service_unavailable))
            return
        }
        // runCatching turns any start failure, such as no app handling the URI, into the
        // open-failed toast.
        runCatching {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(serviceUrl)))
        }.onFailure {
            CommonUtils.showToast(activity.getString(R.string.service_maintenance_customer_service_open_failed))
        }
            }
        }
    }
}
