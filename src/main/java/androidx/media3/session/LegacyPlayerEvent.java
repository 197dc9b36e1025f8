/*
 * Bound to one MediaControllerImplLegacy, and serves ListenerSet in two roles. As a per-listener
 * event it forwards to MediaControllerImplLegacy.C, and as an iteration-finished event it forwards
 * the listener and the given FlagSet to x.
 */
package androidx.media3.session;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class LegacyPlayerEvent
    implements ListenerSet.Event<Player.Listener>, ListenerSet.IterationFinishedEvent<Player.Listener> {
  public final MediaControllerImplLegacy legacy;

  public LegacyPlayerEvent(MediaControllerImplLegacy legacy) {
    this.legacy = legacy;
  }

  @Override
  public void invoke(Player.Listener listener) {
    MediaControllerImplLegacy.C(legacy, listener);
  }

  @Override
  public void invoke(Player.Listener listener, FlagSet flags) {
    MediaControllerImplLegacy.x(legacy, listener, flags);
  }
}
