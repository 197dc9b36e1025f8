/*
 * Completion callback for join and launch requests made by CastConnectionControllerStub. It passes
 * the task result, with the operation name chosen by kind, to
 * DismissWithCallback.handleApplicationResult for the owner's castContext.
 */
package cast;

import com.google.android.gms.tasks.c_2;

public final class LaunchResultCallback implements c_2 {
    /**
     * The launch path passes 0 and the join path passes 1.
     */
    public final int kind;
    public final CastConnectionControllerStub owner;

    public LaunchResultCallback(CastConnectionControllerStub owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // com.google.android.gms.tasks.c_2
    public final void a(androidx.compose.ui.graphics.layer.a_2 result) {
        // Kind 0 reports a launch, any other kind a join.
        switch (this.kind) {
            case 0:
                DismissWithCallback.handleApplicationResult(this.owner.castContext, "launchApplication", result);
                return;
            default:
                DismissWithCallback.handleApplicationResult(this.owner.castContext, "joinApplication", result);
                return;
        }
    }
}
