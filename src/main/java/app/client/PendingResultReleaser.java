/*
 * Ties release of a pending result's g field to garbage collection. When this wrapper is
 * finalized, it passes that field to BasePendingResult.i before normal finalization runs.
 */
package app.client;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser
{
    public final BasePendingResult pendingResult;

    public PendingResultReleaser(BasePendingResult pendingResult)
    {
        this.pendingResult = pendingResult;
    }

    /**
     * Called before the garbage collector reclaims this object.
     */
    @Override
    public final void finalize() throws Throwable
    {
        BasePendingResult.i(this.pendingResult.g);
        super.finalize();
    }
}
