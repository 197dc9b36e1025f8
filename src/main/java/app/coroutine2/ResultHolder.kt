/*
 * Class whose companion object keeps a private Result constant set to null.
 */
package app.coroutine2

class ResultHolder {
    companion object {
        private val RESULT: Result<Any?>? = null
    }
}
