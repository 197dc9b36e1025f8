/*
 * Completed load state holding any result data and an optional pageInfo value.
 */
package state

/** 成功状态 */
data class SuccessState(val data: Any?, val pageInfo: UiEvent?) : LoadState() {
    override fun toString(): String = "Success(data=$data, pageInfo=$pageInfo)"
}
