/*
 * Supplies a MediaRouteButton view asynchronously: getView inflates the button and hands it with
 * its context to FutureAdapter.getFuture, whose setup body _lambda$getView$2 runs the cast setup
 * and attaches listeners built from the completer. Through the static bridges c and a, the
 * completer is given the button on success or failed with the exception.
 */
package androidx.media3.cast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.v_2;
import androidx.media3.common.ViewProvider;
import androidx.media3.common.util.BackgroundExecutor;
import androidx.media3.common.util.UnstableApi;
import androidx.mediarouter.app.MediaRouteButton;

import cast.CastContextProvider;

import com.google.common.util.concurrent.m1_2;

import futures.FutureAdapter;

@UnstableApi
public final class MediaRouteButtonViewProvider implements ViewProvider {
    public static void a(androidx.concurrent.futures.b_2 completer, Exception e) {
        _lambda$getView$1(completer, e);
    }

    public static Object b(Context context, MediaRouteButton mediaRouteButton,
            androidx.concurrent.futures.b_2 completer) {
        try {
            return _lambda$getView$2(context, mediaRouteButton, completer);
        } catch (Throwable thrown) {
            // Checked exceptions from the setup body pass through unchanged.
            throw rethrow$(thrown);
        }
    }

    public static void c(androidx.concurrent.futures.b_2 completer, MediaRouteButton mediaRouteButton, Void v) {
        _lambda$getView$0(completer, mediaRouteButton, v);
    }

    private static void _lambda$getView$0(androidx.concurrent.futures.b_2 completer,
            MediaRouteButton mediaRouteButton, Void v) {
        // The completer receives the same button that was inflated, not a new one.
        completer.b(mediaRouteButton);
    }

    private static void _lambda$getView$1(androidx.concurrent.futures.b_2 completer, Exception e) {
        completer.c(e);
    }

    private static Object _lambda$getView$2(Context context, MediaRouteButton mediaRouteButton,
            androidx.concurrent.futures.b_2 completer) throws Exception {
        androidx.compose.ui.graphics.layer.a_2 future =
                CastContextProvider.setUpButton(context, BackgroundExecutor.get(), mediaRouteButton);
        future.c(new v_2(completer, mediaRouteButton, 6));
        future.b(new b_2(completer, 3));
        return future;
    }

    @Override
    public m1_2<View> getView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        m1_2<View> submit;
        // Inflating with attachToRoot false takes layout parameters from viewGroup without adding
        // the button to it; the cast throws if the layout root is not a MediaRouteButton.
        submit = FutureAdapter.getFuture(new c_2(1, context, (MediaRouteButton)
                LayoutInflater.from(context)
                        .inflate(R.layout.media_route_button_view, viewGroup, false)));
        return submit;
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
