/*
 * Bound to one MediaControllerImplLegacy, and serves ListenerSet in two roles. As a per-listener
 * event it tells the listener the controller's current media metadata, and as an iteration-finished
 * event it hands the listener the controller's MediaController with the given FlagSet as events.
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
    listener.onMediaMetadataChanged(legacy.getMediaMetadata());
  }

  @Override
  public void invoke(Player.Listener listener, FlagSet flags) {
    listener.onEvents(legacy.getInstance(), new Player.Events(flags));
  }
}
