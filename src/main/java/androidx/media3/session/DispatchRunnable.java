/*
 * Defers one of sixteen two-argument static calls across the session and controller classes. Mode
 * chooses the call, and the untyped first and second fields hold its arguments. Callers must store
 * objects whose types match the casts in the chosen case, because a mismatch shows up only when
 * run executes, as a ClassCastException. Modes 0 to 14 are listed, and every other value, whether
 * 15, larger or negative, reaches MediaSessionService.e.
 */
package androidx.media3.session;

import android.content.Intent;
import android.os.ResultReceiver;

import androidx.media3.common.util.Consumer;
import androidx.media3.session.legacy.MediaSessionCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {

  public final int mode;
  public final Object first;
  public final Object second;

  /**
   * Parameter order is first, second, mode, and every case passes first and then second to its
   * target in that order.
   */
  public DispatchRunnable(Object first, Object second, int mode) {
    this.mode = mode;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    switch (mode) {
        case 0:
            // The holder is cast from first and the browser from second.
            MediaBrowser.Builder.a((MediaControllerHolder) first, (MediaBrowser) second);
        break;
        case 1:
            MediaControllerImplLegacy.e((MediaControllerImplLegacy) first, (MediaSessionCompat.Token) second);
        break;
        case 2:
            MediaControllerImplLegacy.y((MediaControllerImplLegacy) first, (MediaControllerImplLegacy.ControllerInfo) second);
        break;
        case 3:
            MediaControllerStub.G0((MediaControllerImplBase) first, (MediaControllerStub.ControllerTask) second);
        break;
        case 4:
            // Cases 4 and 5 both read an a2_2 instance from first and differ only in what second
            // holds: an ArrayList in case 4, a ListenableFuture in case 5.
            MediaLibraryServiceLegacyStub.h((com.google.common.util.concurrent.a2_2) first, (ArrayList) second);
        break;
        case 5:
            MediaLibraryServiceLegacyStub.j((com.google.common.util.concurrent.a2_2) first, (ListenableFuture) second);
        break;
        case 6:
            MediaLibraryServiceLegacyStub.BrowserLegacyCb.a((MediaLibraryServiceLegacyStub.BrowserLegacyCb) first, (ArrayList) second);
        break;
        case 7:
            MediaSessionImpl.G((MediaSessionImpl) first, (PlayerWrapper) second);
        break;
        case 8:
            // Here the a2_2 instance sits in second rather than first, unlike cases 4 and 5.
            MediaSessionImpl.o((MediaSessionImpl) first, (com.google.common.util.concurrent.a2_2) second);
        break;
        case 9:
            // The future is taken from first and the ResultReceiver from second.
            MediaSessionLegacyStub.k((ListenableFuture) first, (ResultReceiver) second);
        break;
        case 10:
            MediaSessionLegacyStub.D((MediaSessionLegacyStub.SessionTask) first, (MediaSession.ControllerInfo) second);
        break;
        case 11:
            MediaSessionService.a((MediaSessionImpl) first, (Intent) second);
        break;
        case 12:
            MediaSessionStub.U0((MediaSessionStub) first, (IMediaController) second);
        break;
        case 13:
            MediaSessionStub.i1((MediaSessionStub) first, (MediaSession.ControllerInfo) second);
        break;
        case 14:
            // The Consumer is in first and the MediaBrowser.Listener in second.
            MediaBrowser.b((Consumer) first, (MediaBrowser.Listener) second);
        break;
        default:
            // Default case: first must be a MediaSessionService and second a
            // MediaNotification.Provider.
            MediaSessionService.e((MediaSessionService) first, (MediaNotification.Provider) second);
    }
  }
}
