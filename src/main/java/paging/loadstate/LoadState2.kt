/*
 * Base of the paging load states: each says whether the end of the pagination was reached.
 */
package paging.loadstate

abstract class LoadState2(val endOfPaginationReached: Boolean)
