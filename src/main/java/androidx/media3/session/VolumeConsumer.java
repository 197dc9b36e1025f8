/*
 * Consumer that applies a fixed volume to the PlayerWrapper it receives, through
 * MediaSessionStub.F1 when mode is 0 and MediaSessionStub.R0 otherwise.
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
            MediaSessionStub.F1(volume, (PlayerWrapper) playerWrapper);
        break;
        default:
            MediaSessionStub.R0(volume, (PlayerWrapper) playerWrapper);
        break;
    }
  }
}
