/*
 * Holds one DismissWithCallback reference, fixed at construction. DismissWithCallback is the
 * cast framework's CastSession (its connection controller and launch callbacks read the session's
 * own cast client and result handlers), so the reference is typed as CastSession.
 */
package cast;

import com.google.android.gms.cast.framework.CastSession;

public final class CastContextHolder {
    public final CastSession castContext;

    public CastContextHolder(CastSession castContext) {
        this.castContext = castContext;
    }
}
