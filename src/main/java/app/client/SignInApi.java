/*
 * Extension of the i_2 interface that adds no members.
 */
package app.client;

public interface SignInApi extends com.google.android.gms.common.api.i_2
{
}
