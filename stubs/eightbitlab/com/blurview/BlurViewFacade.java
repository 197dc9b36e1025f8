/*
 * Stands in for eightbitlab.com.blurview.BlurViewFacade (Dimezis/BlurView, not served by the
 * registry): the settings of a BlurView, each returning the facade for chaining.
 */
package eightbitlab.com.blurview;

public interface BlurViewFacade {
    BlurViewFacade setBlurEnabled(boolean enabled);

    BlurViewFacade setBlurAutoUpdate(boolean enabled);

    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setOverlayColor(int overlayColor);
}
