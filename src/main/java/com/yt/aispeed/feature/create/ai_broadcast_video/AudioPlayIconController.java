/*
 * Keeps the new broadcast screen's player icon in step with an AudioPlayer. It receives error and
 * state-change callbacks and, for each one, loads one of two drawables into the playerIcon view
 * through Coil's singleton image loader, using a request built on the icon's own context. Errors
 * always switch back to the play image. State changes map two states to the pause image and all
 * others to the play image.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video;

import android.widget.ImageView;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;

import com.yt.aispeed.R;
import com.yt.aispeed.utils.AudioPlayer.PlaybackState;
import com.yt.aispeed.utils.CacheMarker;
import com.yt.aispeed.utils.PlaybackStateListener;

import app.databinding.ActivityCreateAiOralBroadcastVideoNewBinding;

import kotlin.NoWhenBranchMatchedException;

public final class AudioPlayIconController implements CacheMarker, PlaybackStateListener {
    public final AIOralBroadcastVideoNewActivity activity;

    public AudioPlayIconController(AIOralBroadcastVideoNewActivity activity) {
        this.activity = activity;
    }

    /**
     * At the natural end of the track the icon resets to the play image, as on an error.
     */
    @Override
    public void onPlayComplete() {
        onPlayError(null);
    }

    /**
     * On any playback error the icon resets to the play image; the exception itself is not used.
     */
    @Override
    public void onPlayError(Exception e) {
        AIOralBroadcastVideoNewActivity.Companion companion = AIOralBroadcastVideoNewActivity.Companion;
        ImageView imageView = ((ActivityCreateAiOralBroadcastVideoNewBinding) this.activity.getMBinding()).playerIcon;
        Integer valueOf = R.drawable.icon_audio_play_1;
        ImageLoader imageLoader = SingletonImageLoader.get(imageView.getContext());
        com.tencent.mm.opensdk.channel.a_2.q(new ImageRequest.Builder(imageView.getContext()), valueOf, imageView, imageLoader);
    }

    @Override
    public void onPlaybackStateChange(PlaybackState playbackState) {
        // Switches on the enum ordinal: 1 and 2 show the pause icon, while 0 and 3 through 6 show
        // the play icon.
        switch (playbackState.ordinal()) {
            case 0:
            case 3:
            case 4:
            case 5:
            case 6:
                AIOralBroadcastVideoNewActivity.Companion companion = AIOralBroadcastVideoNewActivity.Companion;
                ImageView imageView = ((ActivityCreateAiOralBroadcastVideoNewBinding) this.activity.getMBinding()).playerIcon;
                Integer valueOf = R.drawable.icon_audio_play_1;
                ImageLoader imageLoader = SingletonImageLoader.get(imageView.getContext());
                com.tencent.mm.opensdk.channel.a_2.q(new ImageRequest.Builder(imageView.getContext()), valueOf, imageView, imageLoader);
                return;
            case 1:
            case 2:
                AIOralBroadcastVideoNewActivity.Companion companion2 = AIOralBroadcastVideoNewActivity.Companion;
                ImageView imageView2 = ((ActivityCreateAiOralBroadcastVideoNewBinding) this.activity.getMBinding()).playerIcon;
                Integer valueOf2 = R.drawable.icon_audio_pause;
                ImageLoader imageLoader2 = SingletonImageLoader.get(imageView2.getContext());
                com.tencent.mm.opensdk.channel.a_2.q(new ImageRequest.Builder(imageView2.getContext()), valueOf2, imageView2, imageLoader2);
                return;
            default:
                // An ordinal outside 0 to 6 has no icon mapping here, so the call throws instead
                // of leaving the icon unchanged.
                throw new NoWhenBranchMatchedException();
        }
    }
}
