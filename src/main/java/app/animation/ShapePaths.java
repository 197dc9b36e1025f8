/*
 * Builds seven ShapePath objects once, at class load, each from a KeyboardFocusRunnable shape
 * fitted into the square spanning -1 to 1 on both axes, and chains them into a ring of
 * ShapePathPair entries. Each instance adds only its host and its own Path and Matrix.
 */
package app.animation;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.mediarouter.media.m1_2;

import shape.ShapePath;
import shape.ShapePathPair;

import app.callbacks.KeyboardFocusRunnable;

/** Contains the static references to the {@link ShapePath}s and {@link ShapePathPair}s used. */
public final class ShapePaths {
  /**
   * Array order, not the numbering in the shape names, fixes the pair sequence: seventh, sixth,
   * third, second, fourth, fifth, first.
   */
  public static final ShapePath[] shapes = {
      KeyboardFocusRunnable.createShapePath(KeyboardFocusRunnable.seventhShape, new RectF(
              -1F,
              -1F,
              1F,
              1F)),
      KeyboardFocusRunnable.createShapePath(KeyboardFocusRunnable.sixthShape, new RectF(
              -1F,
              -1F,
              1F,
              1F)),
      KeyboardFocusRunnable.createShapePath(KeyboardFocusRunnable.thirdShape, new RectF(
              -1F,
              -1F,
              1F,
              1F)),
      KeyboardFocusRunnable.createShapePath(KeyboardFocusRunnable.secondShape, new RectF(
          -1F,
          -1F,
          1F,
          1F)),
      KeyboardFocusRunnable.createShapePath(KeyboardFocusRunnable.fourthShape, new RectF(
              -1F,
              -1F,
              1F,
              1F)),
      KeyboardFocusRunnable.createShapePath(KeyboardFocusRunnable.fifthShape, new RectF(
              -1F,
              -1F,
              1F,
              1F)),
      KeyboardFocusRunnable.createShapePath(KeyboardFocusRunnable.firstShape, new RectF(
              -1F,
              -1F,
              1F,
              1F))
  };

  /**
   * Length 7 must equal shapes.length, because the static loop indexes this array by the shapes'
   * length.
   */
  public static final ShapePathPair[] shapePairs = new ShapePathPair[7];

  public final m1_2 host;
  public final Path path = new Path();
  public final Matrix matrix = new Matrix();

  static {
    // Pair each shape with the next one, wrapping around to the first.
    for (int i = 0; i < shapes.length; i++) {
      // At i = 6, (6 + 1) % 7 is 0, so the path from firstShape is paired with the one from
      // seventhShape. Static initializers run in textual order, so this block must stay below both
      // array declarations.
      shapePairs[i] = new ShapePathPair(shapes[i], shapes[(i + 1) % shapes.length]);
    }
  }

  public ShapePaths(m1_2 host) {
    this.host = host;
  }

}
