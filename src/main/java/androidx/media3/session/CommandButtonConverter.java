/*
 * Function that converts between objects and Bundles, with mode fixing the direction. Mode 0 turns
 * a CommandButton into a Bundle, mode 1 turns a MediaItem into a Bundle, and mode 2 rebuilds a
 * MediaItem from a Bundle.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;

import com.google.common.base.Function;

public final class CommandButtonConverter implements Function {

  public final int mode;

  public CommandButtonConverter(int mode) {
    this.mode = mode;
  }

  @Override
  public final Object apply(Object input) {
    switch (mode) {
        case 0:
            return ((CommandButton) input).toBundle();
        case 1:
            return ((MediaItem) input).toBundle();
        case 2:
            return MediaItem.fromBundle((Bundle) input);
        // Any mode other than 0 to 2 serializes a MediaItem with toBundleIncludeLocalConfiguration
        // rather than the plain toBundle used by mode 1.
        default:
            return ((MediaItem) input).toBundleIncludeLocalConfiguration();
    }
  }
}
