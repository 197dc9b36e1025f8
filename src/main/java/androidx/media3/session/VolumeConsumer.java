/*
 * Consumer that applies a fixed float to the PlayerWrapper it receives: as the playback speed when
 * mode is 0 and as the volume otherwise.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class VolumeConsumer implements Consumer {

  public final int mode;
  public final float volume;

  /**
   * Parameter order is volume then mode, the reverse of the field declarations.
   */
  public VolumeConsumer(float volume, int mode) {
    this.mode = mode;
    this.volume = volume;
  }

  @Override
  public final void accept(Object playerWrapper) {
    switch (mode) {
        case 0:
            ((PlayerWrapper) playerWrapper).setPlaybackSpeed(volume);
        break;
        default:
            ((PlayerWrapper) playerWrapper).setVolume(volume);
        break;
    }
  }
}
