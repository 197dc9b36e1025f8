/*
 * Consumer that hands each MediaController.Listener it receives, together with a stored
 * MediaControllerImplLegacy and ControllerInfo, to one of four static MediaControllerImplLegacy
 * methods chosen by mode.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class LegacyListenerConsumer implements Consumer<MediaController.Listener> {
  public final MediaControllerImplLegacy.ControllerInfo info;
  public final MediaControllerImplLegacy legacy;
  public final int mode;

  public LegacyListenerConsumer(MediaControllerImplLegacy legacy, MediaControllerImplLegacy.ControllerInfo info, int mode) {
    this.mode = mode;
    this.legacy = legacy;
    this.info = info;
  }

  @Override
  public final void accept(MediaController.Listener listener) {
    // Modes 0, 1 and 2 map to q, u and h, and every other value, such as 3, goes to n. Because
    // accept changes no field, one instance can be applied to any number of listeners in turn.
    switch (mode) {
        case 0:
            MediaControllerImplLegacy.q(legacy, info, listener);
            return;
        case 1:
            MediaControllerImplLegacy.u(legacy, info, listener);
            return;
        case 2:
            MediaControllerImplLegacy.h(legacy, info, listener);
            return;
        default:
            MediaControllerImplLegacy.n(legacy, info, listener);
            return;
    }
  }
}
