/*
 * Callback interface extending d_2 that receives a SignInCallbacksStub result and a separate
 * completion signal.
 */
package playservices;

import app.client.SignInCallbacksStub;

import com.google.android.gms.common.api.d_2;

public interface ResultListener extends d_2 {
    void onResult(SignInCallbacksStub signInCallbacksStub);

    void onDone();
}
