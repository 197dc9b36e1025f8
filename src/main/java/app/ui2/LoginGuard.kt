/*
 * Abstracts the check for a logged-in user and the action that starts a login flow.
 */
package app.ui2

interface LoginGuard {
    fun isLoggedIn(): Boolean
    fun startLogin()
}
