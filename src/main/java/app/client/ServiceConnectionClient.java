/*
 * Abstract base that joins the Play services Api.Client type with Android's ServiceConnection callbacks and adds
 * nothing of its own.
 */
package app.client;

import android.content.ServiceConnection;

public abstract class ServiceConnectionClient implements com.google.android.gms.common.api.Api.Client, ServiceConnection {}
