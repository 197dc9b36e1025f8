/*
 * One class serves several roles, chosen by kind, and the meaning of callback, target and
 * scheduled depends on that role. Kind 0 is a builder: create turns auto-resolve on, and build
 * checks that a callback is set. build then returns a kind 1 method holding the builder, the
 * feature array, auto-resolve and the state. Kinds 2 and 3 merge state updates for a side sheet or
 * a bottom sheet. They post the callback runnable on the sheet's view only once while it is marked
 * scheduled.
 */
package app.client;

import android.view.View;

import com.google.android.gms.common.Feature;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import checks.Preconditions;
import runnables.IndexedRunnable;

public final class DeferredCallback
{

    /**
     * 0 is a builder, 1 a built method, 2 a side sheet and 3 a bottom sheet.
     */
    public final int kind;

    public Object callback;

    public Object target;

    /**
     * For kinds 0 and 1 this means auto-resolve missing features. For the sheet kinds it means a
     * runnable is already posted.
     */
    public boolean scheduled;

    public int pendingState;

    public DeferredCallback()
    {
        this.kind = 0;
    }

    public DeferredCallback(DeferredCallback callback, Feature[] target, boolean scheduled, int pendingState)
    {
        this.kind = 1;
        this.callback = callback;
        this.target = target;
        // Auto-resolve is kept only when a feature array is given. With null features it is false
        // whatever the caller asked for.
        this.scheduled = target != null && scheduled;
        this.pendingState = pendingState;
    }

    public DeferredCallback(SideSheetBehavior behavior)
    {
        this.kind = 2;
        this.target = behavior;
        this.callback = new IndexedRunnable(this, 25);
    }

    public DeferredCallback(BottomSheetBehavior behavior)
    {
        this.kind = 3;
        this.target = behavior;
        this.callback = new CoverHideRunnable(this, 14);
    }

    public static DeferredCallback create() {
        DeferredCallback result = new DeferredCallback();
        result.scheduled = true;
        result.pendingState = 0;
        return result;
    }

    public DeferredCallback build() {
        boolean hasCallback;
        // build fails through Preconditions with "execute parameter required" when no callback was
        // set. A callback that is not an Acceptor fails the cast.
        if((Acceptor) callback != null) {
            hasCallback = true;
        } else {
            hasCallback = false;
        }

        String message = "execute parameter required";
        Preconditions.checkArgument(message, hasCallback);
        Feature[] features = (Feature[])target;
        boolean autoResolve = scheduled;
        int state = pendingState;
        // The built method keeps the builder as its callback, so users reach the Acceptor through
        // callback.callback, as MethodTask does.
        return new DeferredCallback(this, features, autoResolve, state);
    }

    public void requestUpdate(int state) {
        switch(kind) {
            case 2: {
                SideSheetBehavior sideSheet = (SideSheetBehavior)target;
                Reference sideSheetView = sideSheet.p;
                // Updates are ignored while the sheet has no live view.
                if(sideSheetView != null && sideSheetView.get() != null) {
                    pendingState = state;
                    // Calls made while a runnable is posted only overwrite pendingState and post
                    // nothing more. For example, requestUpdate(3) then requestUpdate(4) posts once
                    // and leaves pendingState at 4.
                    if(!scheduled) {
                        ((View)sideSheet.p.get()).postOnAnimation((IndexedRunnable)callback);
                        scheduled = true;
                    }
                }
                return;
            }
            default: {
                // Every kind other than 2 is handled as a bottom sheet.
                BottomSheetBehavior bottomSheet = (BottomSheetBehavior)target;
                Reference bottomSheetView = bottomSheet.D0;
                if(bottomSheetView != null && bottomSheetView.get() != null) {
                    pendingState = state;
                    if(!scheduled) {
                        ((View)bottomSheet.D0.get()).postOnAnimation((CoverHideRunnable)callback);
                        scheduled = true;
                    }
                }
                return;
            }
        }
    }
}
