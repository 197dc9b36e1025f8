/*
 * Callback interface that receives a ConnectionResult when a connection attempt fails.
 */
package app.client;

import annotation.DependencyMarker;

import com.google.android.gms.common.ConnectionResult;

@DependencyMarker
public interface ConnectionFailedListener
{
    void onConnectionFailed(ConnectionResult result);
}
