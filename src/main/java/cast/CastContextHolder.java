/*
 * Holds one DismissWithCallback reference, fixed at construction.
 */
package cast;

public final class CastContextHolder {
    public final DismissWithCallback castContext;

    public CastContextHolder(DismissWithCallback castContext) {
        this.castContext = castContext;
    }
}
