/*
 * Extension of the Play services ConnectionCallbacks interface that adds no members.
 */
package app.client;

public interface SignInApi extends com.google.android.gms.common.api.internal.ConnectionCallbacks
{
}
