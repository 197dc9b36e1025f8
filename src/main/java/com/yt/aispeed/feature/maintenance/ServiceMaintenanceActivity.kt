/*
 * Shows a full-screen service maintenance notice with an exit button and a contact button, and
 * draws behind the system bars. The notice comes from the cached system config, or a default
 * string if there is none, and its greeting prefix is shown in bold. Both buttons use
 * CustomerServiceClickListener with codes 0 and 1. Back presses go to
 * MultiActivityBackPressedCallback. Window insets are handled by MaintenanceInsetsListener, which
 * gets the margins set in the layout. start() clears the current task, so this screen becomes the
 * only one in it.
 */
package com.yt.aispeed.feature.maintenance

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.R
import app.databinding.ServiceMaintenanceBinding
import com.yt.aispeed.feature.pelravik.MultiActivityBackPressedCallback
import kotlin.jvm.JvmStatic
import maintenance.CustomerServiceClickListener
import maintenance.MaintenanceInsetsListener
import app.session.AccountManager

class ServiceMaintenanceActivity : BaseActivity<ServiceMaintenanceBinding, HiltEntryViewModel>() {
    /**
     * Created at construction and registered in initView. Because addCallback is given this
     * activity as the lifecycle owner, the callback is removed automatically when the activity is
     * destroyed.
     */
    val backPressedCallback = MultiActivityBackPressedCallback(this, 11)
    override fun beforeCreate() {
        // Transparent status and navigation bars with the dark style, so content is laid out under
        // both bars; setStatusBar then pads for them through the insets listener.
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT), SystemBarStyle.dark(
            Color.TRANSPARENT))
    }

    override fun initObserve() = Unit

    override fun initRequestData() = Unit

    override fun ServiceMaintenanceBinding.initView() {
        // A null config, version or notice, or a notice that is blank after trimming, falls back
        // to the default string; trimming also lets the bold-prefix check match despite leading
        // whitespace.
        noticeText.text = (AccountManager.getSystemConfig()?.version?.publicNotice?.trim()
            ?.takeIf { it.isNotBlank() }
            ?: getString(R.string.service_maintenance_default_notice)).toSpannableString()

        exitButton.setOnClickListener(
            CustomerServiceClickListener(exitButton, emptyArray(), this@ServiceMaintenanceActivity, 0)
        )
        contactButton.setOnClickListener(
            CustomerServiceClickListener(contactButton, emptyArray(), this@ServiceMaintenanceActivity, 1)
        )
        onBackPressedDispatcher.addCallback(this@ServiceMaintenanceActivity, backPressedCallback)
    }

    // the greeting prefix is 13 characters long and is shown in bold
    private fun String.toSpannableString() =
        SpannableString(this).apply {
            // The span end of 13 is exactly the length of this prefix, so only the prefix is
            // bolded; if the prefix text changes, the 13 must change with it.
            if (startsWith("尊敬的AiSpeed用户：")) {
                setSpan(StyleSpan(Typeface.BOLD), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

    override fun setStatusBar() {
        // Margins are read once here, before any insets arrive, so the listener receives the
        // layout's own values as its base.
        val headerTopMargin = (mBinding.titleIcon.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val footerBottomMargin = (mBinding.mainCard.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        val bottomViewBottomMargin = (mBinding.backCard.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        ViewCompat.setOnApplyWindowInsetsListener(
            mBinding.root,
            MaintenanceInsetsListener(this, headerTopMargin, footerBottomMargin, bottomViewBottomMargin)
        )
        // Forces an inset dispatch so the new listener runs even if insets were already delivered
        // to the root.
        ViewCompat.requestApplyInsets(mBinding.root)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ServiceMaintenanceActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start this; with CLEAR_TASK every activity
                // already in the task is finished, so back cannot return to earlier screens.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }
    }
}
