/*
 * Delivers one AudioAttributes value along two paths. As a ListenerSet event it hands the value to
 * a local Player.Listener through onAudioAttributesChanged. As a remote controller task it hands
 * the value, with the sequence number, to the callback's onAudioAttributesChanged.
 */
package androidx.media3.session;

import android.os.RemoteException;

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
    listener.onAudioAttributesChanged(audioAttributes);
  }

  @Override
  public void run(MediaSession.ControllerCb callback, int seq) throws RemoteException {
    callback.onAudioAttributesChanged(seq, audioAttributes);
  }
}
