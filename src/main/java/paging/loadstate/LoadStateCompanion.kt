/*
 * Shortcuts that return the shared complete and incomplete not-loading states.
 */
package paging.loadstate

public object LoadStateCompanion {
    public val complete: LoadStateNotLoading
        get() = LoadStateNotLoading.Complete

    public val incomplete: LoadStateNotLoading
        get() = LoadStateNotLoading.Incomplete
}
