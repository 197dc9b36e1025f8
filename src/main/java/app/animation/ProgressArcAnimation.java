/*
 * Updates a progress arc's fraction and color. setFraction writes the fraction both here and into
 * the shared ArcState, picks the current segment's color from indicatorSpec's color array, blends
 * it toward the next color, then redraws the drawable. arcState and indicatorSpec must be set
 * before the first call.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.k3_2;
import androidx.dynamicanimation.animation.o_2;
import androidx.mediarouter.media.m1_2;

import color.ColorInterpolation;

import utils.ErrorMessageUtils;

public final class ProgressArcAnimation {
  public static final k3_2 FRACTION_PROPERTY = new k3_2(15, "animationFraction", Float.class);
  public static final com.google.android.material.button.a_2 DEFAULT_FORCE =
      new com.google.android.material.button.a_2(1);

  public ObjectAnimator animator;
  public o_2 dynamicAnimation;
  public ProgressDrawable drawable;
  public ArcState arcState;
  public m1_2 indicatorSpec;

  public int segmentIndex;
  public float fraction;
  public float startAngle;

  /** Stores the fraction and blends the arc color between the current and next indicator colors. */
  public void setFraction(float fraction) {
    this.fraction = fraction;

    arcState.fraction = fraction;
    // segmentIndex must be at least 1: Java's % keeps the sign, so 0 would give index -1.
    int currentSegmentIndex = (segmentIndex - 1);
    int[] colors = (int[]) indicatorSpec.e;
    int currentColorIndex = currentSegmentIndex % colors.length;
    // Wraps around: with three colors, current index 2 pairs with next index 0.
    int nextColorIndex = (currentColorIndex + 1) % colors.length;
    int currentColor = colors[currentColorIndex];
    int nextColor = colors[nextColorIndex];

    // The blend amount is fraction minus currentSegmentIndex clamped to 0..1: segmentIndex 2 and
    // fraction 1.25 give 0.25.
    arcState.color = ColorInterpolation.interpolate(
            currentColor,
            nextColor,
            ErrorMessageUtils.clamp(fraction - currentSegmentIndex, 0f, 1f));

    Drawable drawable = this.drawable;
    // Without a drawable the state still updates but nothing is redrawn.
    if (drawable != null) {
      drawable.invalidateSelf();
    }
  }
}
