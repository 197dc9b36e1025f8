/*
 * Failed-load state carrying a message, an optional cause and an error code that defaults to -1.
 */
package state

/** 错误状态 */
data class ErrorState(val message: String, val throwable: Throwable? = null, val errorCode: Int = -1) : LoadState() {
    override fun toString(): String = "Error(message=$message, throwable=$throwable, errorCode=$errorCode)"
}
