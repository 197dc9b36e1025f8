/*
 * Owns one VideoDownloadConfig and one OverlayCallbacks, neither ever reassigned.
 */
package com.yt.aispeed.pop;

public final class PopupStateHolder {

    public final VideoDownloadConfig handlers = new VideoDownloadConfig();

    public final OverlayCallbacks callbacks = new OverlayCallbacks();
}
