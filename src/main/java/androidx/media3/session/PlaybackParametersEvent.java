/*
 * Delivers one PlaybackParameters value both to local Player.Listener instances, as a ListenerSet
 * event, and to remote controller callbacks, as a RemoteControllerTask.
 */
package androidx.media3.session;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PlaybackParametersEvent
    implements ListenerSet.Event<Player.Listener>, MediaSessionImpl.RemoteControllerTask {
  public final int mode;

  public final PlaybackParameters parameters;

  public PlaybackParametersEvent(int mode, PlaybackParameters parameters) {
    this.mode = mode;
    this.parameters = parameters;
  }

  @Override
  public void invoke(Player.Listener listener) {
    // Only the local path depends on mode: mode 0 uses MediaControllerImplBase.X and any other
    // mode uses k0.
    switch (mode) {
        case 0:
            MediaControllerImplBase.X(parameters, listener);
            return;
        default:
            MediaControllerImplBase.k0(parameters, listener);
            return;
    }
  }

  @Override
  public void run(MediaSession.ControllerCb callback, int seq) {
    // The remote path ignores mode, so two instances that differ only in mode make the same call
    // to MediaSessionImpl.PlayerListener.g.
    MediaSessionImpl.PlayerListener.g(parameters, callback, seq);
  }
}
