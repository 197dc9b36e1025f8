/*
 * Delivers one AudioAttributes value along two paths. As a ListenerSet event it hands the value to
 * a local Player.Listener through MediaControllerImplBase.R. As a remote controller task it hands
 * the value, with the callback and sequence number, to MediaSessionImpl.PlayerListener.a.
 */
package androidx.media3.session;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class AudioAttributesEvent
    implements ListenerSet.Event<Player.Listener>, MediaSessionImpl.RemoteControllerTask {

  public final AudioAttributes audioAttributes;

  public AudioAttributesEvent(AudioAttributes audioAttributes) {
    this.audioAttributes = audioAttributes;
  }

  @Override
  public void invoke(Player.Listener listener) {
    MediaControllerImplBase.R(audioAttributes, listener);
  }

  @Override
  public void run(MediaSession.ControllerCb callback, int seq) {
    MediaSessionImpl.PlayerListener.a(audioAttributes, callback, seq);
  }
}
