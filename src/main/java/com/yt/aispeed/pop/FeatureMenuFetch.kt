/*
 * Loads the additional configuration from a no-login endpoint while a wait dialog is shown, stores
 * it in AccountManager.walletLiveData and may retitle the title bar. It then opens the feature menu when there is
 * more than one entry. The request runs on the IO dispatcher, and a null result leaves the store
 * and title unchanged. Any exception is caught, and the wait dialog is dismissed on both paths.
 */
package com.yt.aispeed.pop

import android.app.Activity
import com.drasalio.android.common.widget.CommonTitleBar
import app.session.AccountManager
import com.kongzue.dialogx.dialogs.WaitDialog
import com.yt.aispeed.data.response.AdditionalConfigResp
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import kotlinx.coroutines.Dispatchers
import rxhttp.flowOn
import rxhttp.toAwait
import rxhttp.tryAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun fetchAndShowMenu(
    titleBar: CommonTitleBar,
    currentType: FeatureType,
    activity: Activity,
    syncTitleWhenMenuReady: Boolean,
    explicitManualTitle: CharSequence?
) {
    WaitDialog.show("加载中...")
    try {
        val settings = RxHttp.get("/api/v1/no-login/get-additional-conf")
            .toAwait(BaseRxHttp.wrapResponseParser<AdditionalConfigResp>(typeOf<AdditionalConfigResp>().javaType))
            .flowOn(Dispatchers.IO)
            .tryAwait()
        if (settings != null) {
            AccountManager.walletLiveData.value = settings
            val menus = settings.menus
            // The title is set only when menus exist and the caller asked for it. The first menu
            // whose templateType equals the current typeId gives its non-blank name, then the
            // manual title, then the type's description. For example, current typeId 5 with a menu
            // of type 5 named "Scan" gives "Scan", and a blank name with no manual title gives the
            // description.
            if (!menus.isNullOrEmpty() && syncTitleWhenMenuReady) {
                val matchedName = settings.menus
                    ?.firstOrNull { it.templateType == currentType.typeId }
                    ?.name
                    ?.takeIf { it.isNotBlank() }
                val resolvedTitle = matchedName
                    ?: explicitManualTitle
                    ?: currentType.description
                titleBar.setTitleText(resolvedTitle)
            }
        }
        WaitDialog.dismiss()
        // Entries are sorted by templateType, and an empty list or a single entry shows no menu.
        val entries = settings?.menus?.sortedBy { it.templateType }
        if (!entries.isNullOrEmpty() && entries.size > 1) {
            CommonTitleBar.animateDropdownArrow(titleBar, true)
            FeatureTitleBarBinder.showFeatureMenu(entries, currentType, activity, titleBar)
        }
    } catch (e: Exception) {
        WaitDialog.dismiss()
        e.printStackTrace()
    }

}
