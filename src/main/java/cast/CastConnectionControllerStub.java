/*
 * Handles incoming transaction codes for a controller backed by a DismissWithCallback. Codes 1 and
 * 2 send a join or launch request and code 3 sends a single-string request, each only when
 * castClient exists and is connected. Code 4 passes a status code to handleStatusCode, and code 5
 * replies with a fixed integer. Join and launch results come back through LaunchResultCallback,
 * and unknown codes return false.
 */
package cast;

import android.os.Parcel;

import androidx.appcompat.app.e1_2;

import apicall.TaskApiCallBuilder;
import calls.MultiCall;
import castclient.CastApiClient;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.internal.cast.k0_2;
import com.google.android.gms.internal.cast.y_2;

public final class CastConnectionControllerStub extends y_2 implements CastConnectionController {
    public final DismissWithCallback castContext;

    public CastConnectionControllerStub(DismissWithCallback castContext) {
        super("com.google.android.gms.cast.framework.ICastConnectionController", 0);
        this.castContext = castContext;
    }

    @Override // com.google.android.gms.internal.cast.y_2
    public final boolean B0(int code, Parcel data, Parcel reply) {
        DismissWithCallback castContext = this.castContext;
        if (code == 1) {
            String string = data.readString();
            String string2 = data.readString();
            k0_2.b(data);
            CastApiClient apiClient = castContext.castClient;
            // When the client is missing or disconnected, the request is skipped, yet the reply
            // still reports no exception, so the caller cannot tell it was dropped.
            if (apiClient != null && apiClient.isConnected()) {
                com.google.android.gms.common.api.h client = castContext.castClient;
                TaskApiCallBuilder builder = TaskApiCallBuilder.builder();
                builder.call = new e1_2(client, string, string2, 13, false);
                // Each request carries its own methodKey: 8407 for join, 8406 for launch and 8409
                // for code 3.
                builder.methodKey = 8407;
                client.f(1, builder.build()).a(new LaunchResultCallback(this, 1));
            }
            reply.writeNoException();
        } else if (code == 2) {
            String string3 = data.readString();
            LaunchOptions launchOptions = (LaunchOptions) k0_2.a(data, LaunchOptions.CREATOR);
            k0_2.b(data);
            CastApiClient apiClient = castContext.castClient;
            if (apiClient != null && apiClient.isConnected()) {
                com.google.android.gms.common.api.h client = castContext.castClient;
                TaskApiCallBuilder builder = TaskApiCallBuilder.builder();
                builder.call = new e1_2(client, string3, launchOptions, 12, false);
                builder.methodKey = 8406;
                // Kind 0 makes the callback report this result under "launchApplication".
                client.f(1, builder.build()).a(new LaunchResultCallback(this, 0));
            }
            reply.writeNoException();
        } else if (code == 3) {
            String string4 = data.readString();
            k0_2.b(data);
            CastApiClient apiClient = castContext.castClient;
            if (apiClient != null && apiClient.isConnected()) {
                com.google.android.gms.common.api.h client = castContext.castClient;
                TaskApiCallBuilder builder = TaskApiCallBuilder.builder();
                builder.call = new MultiCall(26, client, string4, false);
                builder.methodKey = 8409;
                // No completion callback is attached, so this request's outcome is never reported.
                client.f(1, builder.build());
            }
            reply.writeNoException();
        } else if (code == 4) {
            int i = data.readInt();
            k0_2.b(data);
            DismissWithCallback.handleStatusCode(castContext, i);
            reply.writeNoException();
        } else if (code == 5) {
            reply.writeNoException();
            reply.writeInt(12451000);
        } else {
            return false;
        }
        return true;
    }
}
