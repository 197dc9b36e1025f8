/*
 * Button callback of the account page's popups, chosen by type: 0 is the logout dialog's button,
 * which asks the server to sign out through the view model; 1 is the nickname popup's confirm,
 * which sends the entered name as the new nickname.
 */
package com.yt.aispeed.feature.mine

import listener.OnDialogClickListener

class AccountDialogCallback(
    val activity: AccountManagementActivity,
    val type: Int
) : OnDialogClickListener, (String) -> Unit {

    /** Logout dialog: signs out. */
    override fun onClick() {
        if (type == 0) {
            activity.viewModel.loginOut()
        }
    }

    /** Nickname popup: saves [name] as the new nickname. */
    override fun invoke(name: String) {
        if (type == 1) {
            activity.viewModel.updateUserInfo(name = name)
        }
    }
}
