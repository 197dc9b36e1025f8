/*
 * Base of the states a screen's list or request moves through: IdleListState before anything is
 * asked, LoadingState while a request runs, then SuccessState or ErrorState. View models publish
 * them through LiveData or flows and screens branch on the subtype.
 */
package state

/** 页面加载状态 */
abstract class LoadState
