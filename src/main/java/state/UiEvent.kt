/*
 * Paging details carried by a SuccessState: which page was loaded, its size and whether it was the
 * last one.
 */
package state

/** 分页信息 */
data class UiEvent(
    val pageIndex: Int,
    val pageSize: Int,
    val isLastPage: Boolean
)
