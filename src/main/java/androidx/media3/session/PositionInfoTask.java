/*
 * Serves two task interfaces from one set of fields, and the constructor decides which run method
 * applies. The positionInfo and controller fields are untyped, and each constructor stores
 * different types in them.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class PositionInfoTask implements MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask {
  public final boolean isForced;
  public final boolean isSkipped;
  public final Object controller;
  public final Object positionInfo;

  /**
   * Here positionInfo receives the MediaSessionLegacyStub and controller receives the MediaItem.
   * Instances built this way are for run(ControllerInfo); calling run(ControllerCb, int) on them
   * fails its SessionPositionInfo cast.
   */
  public PositionInfoTask(MediaSessionLegacyStub owner, final MediaItem mediaItem, boolean isForced, boolean isSkipped) {
    this.positionInfo = owner;
    this.controller = mediaItem;
    this.isForced = isForced;
    this.isSkipped = isSkipped;
  }

  /**
   * Instances built this way are for run(ControllerCb, int), and calling the other run on them
   * fails its MediaSessionLegacyStub cast.
   */
  public PositionInfoTask(SessionPositionInfo positionInfo, boolean isForced, boolean isSkipped, MediaSession.ControllerInfo controllerInfo) {
    this.positionInfo = positionInfo;
    this.isForced = isForced;
    this.isSkipped = isSkipped;
    this.controller = controllerInfo;
  }

  @Override
  public void run(MediaSession.ControllerCb callback, int seq) {
    MediaSessionImpl.p((SessionPositionInfo) this.positionInfo, this.isForced, this.isSkipped, (MediaSession.ControllerInfo) this.controller, callback, seq);
  }

  @Override
  public void run(MediaSession.ControllerInfo controllerInfo) {
    // The ControllerInfo used here comes from the caller, not from the controller field, which
    // holds the MediaItem on this path.
    MediaSessionLegacyStub.c((MediaSessionLegacyStub) this.positionInfo, (MediaItem) this.controller, this.isForced, this.isSkipped, controllerInfo);
  }
}
