/*
 * Mutable arc state; ProgressArcAnimation.setFraction writes its color and fraction.
 */
package app.animation;

/** Holds the state of the progress arc animation. */
public final class ArcState {

     public int color;

     public float fraction;

     public float startOffset;
}
