/*
 * Runnable that completes a legacy browser request by handing the stub, the calling controller, a
 * Result, extras and a media id to one of three MediaLibraryServiceLegacyStub routines. The
 * variant is not passed in. Each of the three constructors fixes it, and they are told apart only
 * by where the String and Bundle parameters sit. All three routines take their arguments in the
 * same order, so only the chosen routine differs between variants.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

public final class t1 implements Runnable {
    public final int variant;
    public final MediaLibraryServiceLegacyStub stub;
    public final MediaSession.ControllerInfo controller;
    public final MediaBrowserServiceCompat.Result result;
    public final Bundle extras;
    public final String mediaId;

    /**
     * Bundle before String, both after the result, selects variant 2, which later runs g.
     */
    public t1(MediaLibraryServiceLegacyStub stub,
            MediaSession.ControllerInfo controller, MediaBrowserServiceCompat.Result result,
            Bundle extras, String mediaId) {
        this.variant = 2;
        this.stub = stub;
        this.controller = controller;
        this.result = result;
        this.extras = extras;
        this.mediaId = mediaId;
    }

    /**
     * String before Bundle, both after the result, selects variant 0, which later runs e.
     */
    public t1(MediaLibraryServiceLegacyStub stub,
            MediaSession.ControllerInfo controller, MediaBrowserServiceCompat.Result result,
            String mediaId, Bundle extras) {
        this.variant = 0;
        this.stub = stub;
        this.controller = controller;
        this.result = result;
        this.mediaId = mediaId;
        this.extras = extras;
    }

    /**
     * Media id as second parameter selects variant 1, which later runs m.
     */
    public t1(MediaLibraryServiceLegacyStub stub, String mediaId,
            MediaSession.ControllerInfo controller, MediaBrowserServiceCompat.Result result,
            Bundle extras) {
        this.variant = 1;
        this.stub = stub;
        this.mediaId = mediaId;
        this.controller = controller;
        this.result = result;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // The constructors only ever set 0, 1 or 2, so the default branch is reached only by
        // variant 2.
        switch (this.variant) {
            case 0:
                MediaLibraryServiceLegacyStub stub = this.stub;
                MediaSession.ControllerInfo controllerInfo = this.controller;
                String str = this.mediaId;
                MediaBrowserServiceCompat.Result result = this.result;
                Bundle bundle = this.extras;
                // e takes the bundle before the id, even though its constructor took the id first.
                MediaLibraryServiceLegacyStub.e(stub, controllerInfo, result, bundle, str);
                return;
            case 1:
                MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub = this.stub;
                MediaSession.ControllerInfo controllerInfo2 = this.controller;
                MediaBrowserServiceCompat.Result result2 = this.result;
                Bundle bundle2 = this.extras;
                String str2 = this.mediaId;
                MediaLibraryServiceLegacyStub.m(mediaLibraryServiceLegacyStub, controllerInfo2,
                        result2, bundle2, str2);
                return;
            default:
                MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub2 = this.stub;
                MediaSession.ControllerInfo controllerInfo3 = this.controller;
                MediaBrowserServiceCompat.Result result3 = this.result;
                Bundle bundle3 = this.extras;
                String str3 = this.mediaId;
                MediaLibraryServiceLegacyStub.g(mediaLibraryServiceLegacyStub2, controllerInfo3,
                        result3, bundle3, str3);
                return;
        }
    }
}
