/*
 * Receives media events forwarded from CastListenerAdapter; onStatusChanged may be given a null
 * MediaStatus.
 */
package cast;

import com.google.android.gms.cast.MediaStatus;

public interface RemoteMediaCallback {
    void onAdBreakChanged(String name, long firstValue, int code, long secondValue, long thirdValue);

    void onPreloadChanged();

    void onQueueChanged();

    void onStatusChanged(MediaStatus mediaStatus);
}
