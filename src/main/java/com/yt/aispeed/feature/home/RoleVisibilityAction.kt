/*
 * Sets the fragment's VIP icon to GONE when the current account's roleType is "3" and VISIBLE
 * otherwise, reading AccountManager and ignoring the passed bean.
 */
package com.yt.aispeed.feature.home

import android.view.View
import com.yt.aispeed.data.entity.AccountBean
import app.session.AccountManager

internal class RoleVisibilityAction(
    private val fragment: HomeFragmentV2
) : Function1<AccountBean?, Unit> {
    override fun invoke(bean: AccountBean?) {
        fragment.binding!!.homeIvVip.visibility =
            if (AccountManager.getAccount()?.roleType == "3") View.GONE else View.VISIBLE
    }
}
