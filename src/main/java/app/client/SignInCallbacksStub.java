/*
 * Binder stub for the sign-in callbacks interface that also acts as a connection callback for a
 * ClientSession. Scopes come from the client settings, and the sign-in client is a shared static
 * builder. Connection failures go to the session. A suspension is sent to the session's live
 * ApiConnection. A completed connection hands this object to the result listener, and sign-in
 * responses are posted to the handler. The session and callbacks fields must be assigned before
 * any callback arrives, because they are dereferenced without a null check.
 */
package app.client;

import android.content.Context;
import android.os.Handler;

import androidx.mediarouter.media.d1_2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.cast.y0_2;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

import playservices.AuthScopes;
import playservices.ResultListener;
import signin.SignInCallbacksBinder;

public final class SignInCallbacksStub extends SignInCallbacksBinder implements com.google.android.gms.common.api.i_2,
        com.google.android.gms.common.api.j_2
{
    public static final y0_2 CLIENT_BUILDER;

    public final Context context;

    public final Handler handler;

    public final y0_2 signInClient;

    public final com.google.android.material.datepicker.c_2 clientSettings;

    public final Set scopes;

    public ClientSession session;

    public ResultListener callbacks;

    static {
        CLIENT_BUILDER = AuthScopes.scopeHelper;
    }

    public SignInCallbacksStub(Context context, d1_2 handler, com.google.android.material.datepicker.c_2 clientSettings)
    {
        // Registers this object as the local implementation for the descriptor, so a local query
        // for that interface returns it directly.
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        this.scopes = (Set) clientSettings.b;
        this.signInClient = CLIENT_BUILDER;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        session.reportConnectionFailure(connectionResult);
    }

    @Override
    public final void B0(int cause) {
        ClientSession session = this.session;
        // Looks up the connection for this session's API key in the manager's map. If there is
        // none, the suspension is dropped.
        ApiConnection connection = (ApiConnection) session.manager.connections.get(session.apiKey);
        if (connection != null) {
            // While a sign-in is still pending, a suspension is turned into a failure with result
            // code 17 instead of being forwarded.
            if (connection.awaitingSignIn) {
                connection.handleConnectionFailure(new ConnectionResult(17));
                return;
            }
            connection.B0(cause);
        }
    }

    @Override
    public final void onConnected() {
        this.callbacks.onResult(this);
    }

    public final void handleSignInResponse(zak response) {
        // Posting moves handling of the response onto the handler's thread instead of the calling
        // thread.
        androidx.camera.core.impl.utils.futures.e_2 runnable = new androidx.camera.core.impl.utils.futures.e_2(2, this, response, false);
        this.handler.post(runnable);
    }
}
