/*
 * Turns a failed Status into the ApiException that a task reports. MethodTask calls it from
 * onFailure.
 */
package app.client;

import annotation.DependencyMarker;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

@DependencyMarker
public interface StatusExceptionMapper
{
    /**
     * Converts a status to an {@link ApiException}.
     */
    ApiException toException(Status status);
}
