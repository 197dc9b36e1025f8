/*
 * Has two typed constructors that each fix mode and fill the same untyped slots differently, so
 * run can cast them back for either a MediaControllerImplLegacy call or a MediaSessionLegacyStub
 * call. The slot names match only the first constructor's use.
 */
package androidx.media3.session;

import androidx.media3.session.legacy.MediaSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class LegacyRunnable implements Runnable {
  public final int mode;

  public final Object owner;
  public final Object counter;
  public final Object items;
  public final Object results;
  public final int index;

  /**
   * Mode 0: counter holds the AtomicInteger, items the List and results the ArrayList, and index
   * is passed last to MediaControllerImplLegacy.v.
   */
  public LegacyRunnable(MediaControllerImplLegacy owner, final AtomicInteger count, final List items, final ArrayList results, int index) {
    this.mode = 0;
    this.owner = owner;
    this.counter = count;
    this.items = items;
    this.results = results;
    this.index = index;
  }

  /**
   * Mode 1 fills the slots differently: counter holds the SessionCommand, items the RemoteUserInfo
   * and results the SessionTask, while index goes third in the call to MediaSessionLegacyStub.A.
   */
  public LegacyRunnable(MediaSessionLegacyStub owner, SessionCommand command, int index, MediaSessionManager.RemoteUserInfo userInfo, MediaSessionLegacyStub.SessionTask task) {
    this.mode = 1;
    this.owner = owner;
    this.counter = command;
    this.index = index;
    this.items = userInfo;
    this.results = task;
  }

  @Override
  public final void run() {
    // Only these two constructors set the final mode field, to 0 or 1, so only instances from the
    // second constructor reach the default branch.
    switch (mode) {
        case 0:
            MediaControllerImplLegacy.v((MediaControllerImplLegacy) this.owner, (AtomicInteger) this.counter, (List) this.items, (ArrayList) this.results, index);
            return;
        default:
            MediaSessionLegacyStub.A((MediaSessionLegacyStub) this.owner, (SessionCommand) this.counter, index, (MediaSessionManager.RemoteUserInfo) this.items, (MediaSessionLegacyStub.SessionTask) this.results);
            return;
    }
  }
}
