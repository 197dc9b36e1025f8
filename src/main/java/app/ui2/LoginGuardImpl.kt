/*
 * Treats the user as logged in when AccountManager holds a token, and starts login through
 * LoginActivity.
 */
package app.ui2

import app.session.AccountManager
import com.yt.aispeed.feature.login.LoginActivity

object LoginGuardImpl : LoginGuard {
    override fun isLoggedIn(): Boolean {
        return AccountManager.hasToken()
    }

    override fun startLogin() {
        LoginActivity.startLogin()
    }
}
