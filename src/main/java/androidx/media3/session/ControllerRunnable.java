/*
 * Defers one of eleven static calls across the session classes. Mode picks the call, and four
 * untyped slots (owner, primary, secondary, tertiary) hold its arguments, which are cast back when
 * run executes. Whoever builds an instance must put objects of the types the chosen case expects
 * into the right slots; otherwise run throws ClassCastException on whatever thread executes it.
 * Every case passes owner first and then the other slots in an order that varies by case, so a
 * slot's name does not tell its argument position.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.Consumer;
import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ControllerRunnable implements Runnable {

  /**
   * Modes 0 to 9 select specific cases, and any other value, including 10 or a negative number,
   * reaches the default call to MediaSessionStub.k2.
   */
  public final int mode;
  public final Object owner;
  public final Object primary;
  public final Object secondary;
  public final Object tertiary;

  /**
   * Typed constructor for case 0. It fixes mode to 0 and stores the record in secondary and the
   * second AtomicBoolean in tertiary, matching the order in which case 0 reads them.
   */
  public ControllerRunnable(ConnectedControllersManager owner, AtomicBoolean shouldRemoveCallback, ConnectedControllersManager.ConnectedControllerRecord connectedController, AtomicBoolean isCommandReceiverResettedRef) {
    this.mode = 0;
    this.owner = owner;
    this.primary = shouldRemoveCallback;
    this.secondary = connectedController;
    this.tertiary = isCommandReceiverResettedRef;
  }

  /**
   * Parameter order is owner, primary, tertiary, secondary, so the third argument lands in
   * tertiary and the fourth in secondary. A call site that follows the field declaration order
   * instead would send arguments to the wrong casts.
   */
  public ControllerRunnable(Object owner, Object primary, Object tertiary, Object secondary, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.primary = primary;
    this.secondary = secondary;
    this.tertiary = tertiary;
  }

  @Override
  public final void run() {
    switch (mode) {
        case 0:
          ConnectedControllersManager.a((ConnectedControllersManager) this.owner, (AtomicBoolean) this.primary, (ConnectedControllersManager.ConnectedControllerRecord) this.secondary, (AtomicBoolean) this.tertiary);
          break;
        case 1:
          MediaLibraryServiceLegacyStub libraryServiceLegacyStub = (MediaLibraryServiceLegacyStub) this.owner;
          MediaSession.ControllerInfo browser = (MediaSession.ControllerInfo) this.primary;
          // The Bundle comes from tertiary and the String from secondary, so the call receives
          // tertiary before secondary.
          MediaLibraryServiceLegacyStub.b(libraryServiceLegacyStub, browser, (Bundle) this.tertiary, (String) this.secondary);
          break;
        case 2:
          MediaLibraryServiceLegacyStub.k((MediaLibraryServiceLegacyStub) this.owner, (MediaSession.ControllerInfo) this.primary, (MediaBrowserServiceCompat.Result) this.tertiary, (String) this.secondary);
          break;
        case 3:
          // The future comes from primary and the controller from tertiary, and the String in
          // secondary is passed last.
          MediaLibrarySessionImpl.T((MediaLibrarySessionImpl) this.owner, (ListenableFuture) this.primary, (MediaSession.ControllerInfo) this.tertiary, (String) this.secondary);
          break;
        case 4:
          MediaNotificationManager.g((MediaNotificationManager) this.owner, (MediaController) this.primary, (String) this.tertiary, (Bundle) this.secondary);
          break;
        case 5:
          MediaNotificationManager.h((MediaNotificationManager) this.owner, (ListenableFuture) this.primary, (MediaNotificationManager.MediaControllerListener) this.tertiary, (MediaSession) this.secondary);
          break;
        case 6:
          // The AtomicInteger, List and ArrayList are shared objects, so any counting or
          // collecting done by the target is seen by every other holder of them.
          MediaSessionLegacyStub.ControllerLegacyCbForBroadcast.a((MediaSessionLegacyStub.ControllerLegacyCbForBroadcast) this.owner, (AtomicInteger) this.primary, (List) this.tertiary, (ArrayList) this.secondary);
          break;
        case 7:
          MediaSessionServiceLegacyStub.a((MediaSessionServiceLegacyStub) this.owner, (AtomicReference) this.primary, (MediaSession.ControllerInfo) this.tertiary, (ConditionVariable) this.secondary);
          break;
        case 8:
          // The primary slot holds an a2_2 instance, which is passed through unchanged alongside
          // the Consumer and the future.
          MediaSessionStub.n2((MediaSessionImpl) this.owner, (com.google.common.util.concurrent.a2_2) this.primary, (Consumer) this.tertiary, (ListenableFuture) this.secondary);
          break;
        case 9:
          MediaSessionStub.N1((MediaSessionStub) this.owner, (MediaSession.ControllerInfo) this.primary, (MediaSessionImpl) this.tertiary, (IMediaController) this.secondary);
          break;
        default:
          // Default case: owner must be a MediaSessionImpl and primary a MediaItemPlayerTask. For
          // example, new ControllerRunnable(session, task, controllerInfo, items, 10) results in
          // k2(session, controllerInfo, task, items).
          MediaSessionImpl session = (MediaSessionImpl) this.owner;
          MediaSessionStub.MediaItemPlayerTask task = (MediaSessionStub.MediaItemPlayerTask) this.primary;
          MediaSessionStub.k2(session, (MediaSession.ControllerInfo) this.tertiary, task, (List) this.secondary);
    }
  }
}
