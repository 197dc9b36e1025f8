/*
 * Sets up a cast route button, either from a menu item or from an existing MediaRouteButton, and
 * returns an m1_2 future built by FutureAdapter.getFuture around an object holding the arguments.
 * The static a, b and c are entry points for those objects: a and b run the matching setup body
 * with the completer, and c completes it with null. Each setup body builds an internal future,
 * attaches listeners built from the completer, and returns that internal future.
 */
package androidx.media3.cast;

import android.content.Context;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.e_2;
import androidx.media3.common.util.BackgroundExecutor;
import androidx.media3.common.util.UnstableApi;
import androidx.mediarouter.app.MediaRouteButton;

import callbacks.FutureListener;

import cast.CastContextProvider;

import com.google.common.util.concurrent.m1_2;

import futures.FutureAdapter;

import preconditions.ThreadGuard;

import unnamed.ToStringHelper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

@UnstableApi
public final class MediaRouteButtonFactory {
    /**
     * i is the menu item ID; a missing item fails the internal future instead of throwing.
     */
    public static m1_2<MenuItem> setUpMediaRouteButton(Context context, Menu menu, int i) {
        m1_2<MenuItem> submit;
        submit = FutureAdapter.getFuture(new a_2(context, menu, i, 0));
        return submit;
    }

    public static m1_2<Void> setUpMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
        m1_2<Void> submit;
        submit = FutureAdapter.getFuture(new c_2(0, context, mediaRouteButton));
        return submit;
    }

    private MediaRouteButtonFactory() {
    }

    public static Object a(Context context, MediaRouteButton mediaRouteButton,
            androidx.concurrent.futures.b_2 completer) {
        try {
            return _lambda$setUpMediaRouteButton$2(context, mediaRouteButton, completer);
        } catch (Throwable thrown) {
            // Writing throw here lets the compiler treat the statement as terminating while a
            // checked exception escapes unchanged.
            throw rethrow$(thrown);
        }
    }

    public static Object b(Context context, Menu menu, int i, androidx.concurrent.futures.b_2 completer) {
        try {
            return lambda$setUpMediaRouteButton$0(context, menu, i, completer);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static void c(androidx.concurrent.futures.b_2 completer, Void v) {
        _lambda$setUpMediaRouteButton$1(completer, v);
    }

    private static Object lambda$setUpMediaRouteButton$0(Context context, Menu menu, int i,
            androidx.concurrent.futures.b_2 completer) throws Exception {
        BackgroundExecutor.get();
        ArrayList entries = CastContextProvider.entries;
        // The thread and null checks run before the lookup, so a null menu fails here ahead of
        // findItem.
        ThreadGuard.checkThread();
        ThreadGuard.checkNotNull(menu);
        MenuItem item = menu.findItem(i);
        androidx.compose.ui.graphics.layer.a_2 future;
        if (item == null) {
            Locale locale = Locale.ROOT;
            String message = ToStringHelper.concat(i, "menu doesn't contain a menu item whose ID is ", ".");
            IllegalArgumentException e = new IllegalArgumentException(message);
            future = new androidx.compose.ui.graphics.layer.a_2();
            future.i(e);
        } else {
            try {
                ThreadGuard.checkThread();
                e_2 actionProvider;
                // Only items of type l2.b_2 expose a provider; any other item is logged and
                // treated as having none.
                if (item instanceof l2.b_2) {
                    actionProvider = ((l2.b_2) item).a();
                } else {
                    Log.w("MenuItemCompat",
                            "getActionProvider: item does not implement SupportMenuItem; returning null");
                    actionProvider = null;
                }
                // A non-null provider raises ClassCastException, which the
                // IllegalArgumentException handler below does not catch, so it leaves through b
                // and rethrow$.
                if (actionProvider != null) {
                    throw new ClassCastException();
                }
                // With no provider the future is failed at once, and FutureListener(19) is
                // attached to it.
                IllegalArgumentException e = new IllegalArgumentException(
                        "cannot refreshButtonSelector with null mediaRouteActionProvider");
                future = new androidx.compose.ui.graphics.layer.a_2();
                future.i(e);
                future.c(new FutureListener(19));
            } catch (IllegalArgumentException e) {
                Locale locale = Locale.ROOT;
                String message = ToStringHelper.concat(i, "menu item with ID ",
                        " doesn't have a MediaRouteActionProvider.");
                IllegalArgumentException wrapped = new IllegalArgumentException(message, e);
                future = new androidx.compose.ui.graphics.layer.a_2();
                future.i(wrapped);
            }
        }
        // Forward the outcome of the future to the completer.
        Objects.requireNonNull(completer);
        future.c(new b_2(completer, 0));
        future.b(new b_2(completer, 1));
        return future;
    }

    private static void _lambda$setUpMediaRouteButton$1(androidx.concurrent.futures.b_2 completer, Void v) {
        // The result type is Void, so the completer is given null.
        completer.b(null);
    }

    private static Object _lambda$setUpMediaRouteButton$2(Context context, MediaRouteButton mediaRouteButton,
            androidx.concurrent.futures.b_2 completer) throws Exception {
        // The button path leaves all setup to CastContextProvider.setUpButton with the background
        // executor.
        androidx.compose.ui.graphics.layer.a_2 future =
                CastContextProvider.setUpButton(context, BackgroundExecutor.get(), mediaRouteButton);
        future.c(new b_2(completer, 2));
        Objects.requireNonNull(completer);
        future.b(new b_2(completer, 1));
        return future;
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
