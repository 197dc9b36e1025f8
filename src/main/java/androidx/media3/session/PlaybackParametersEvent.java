/*
 * Delivers one PlaybackParameters value both to local Player.Listener instances, as a ListenerSet
 * event, and to remote controller callbacks, as a RemoteControllerTask.
 */
package androidx.media3.session;

import android.os.RemoteException;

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
    // Mode 0 and any other mode both tell the listener onPlaybackParametersChanged.
    switch (mode) {
        case 0:
            listener.onPlaybackParametersChanged(parameters);
            return;
        default:
            listener.onPlaybackParametersChanged(parameters);
            return;
    }
  }

  @Override
  public void run(MediaSession.ControllerCb callback, int seq) throws RemoteException {
    // The remote path ignores mode, so two instances that differ only in mode make the same call
    // to the callback's onPlaybackParametersChanged.
    callback.onPlaybackParametersChanged(seq, parameters);
  }
}
