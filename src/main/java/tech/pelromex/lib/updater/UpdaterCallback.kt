/*
 * Declares failure and success callbacks, each receiving a single string.
 */
package tech.pelromex.lib.updater

interface UpdaterCallback {
    fun onFailure(t: String)
    fun onResponse(response: String)
}
