/*
 * Declares a one-method contract that produces an OkHttp Call without arguments.
 */
package network

import okhttp3.Call

interface CallFactory {
    fun newCall(): Call
}
