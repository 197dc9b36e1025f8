/*
 * Shortcuts that return the shared complete and incomplete not-loading states.
 */
package paging.loadstate

import com.chad.library.adapter4.loadState.LoadState.NotLoading as LoadStateNotLoading

public object LoadStateCompanion {
    public val complete: LoadStateNotLoading
        get() = LoadStateNotLoading.Complete

    public val incomplete: LoadStateNotLoading
        get() = LoadStateNotLoading.Incomplete
}
