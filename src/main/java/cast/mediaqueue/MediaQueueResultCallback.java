/*
 * Adds no members of its own; implementers follow ResultCallback's contract.
 */
package cast.mediaqueue;

import com.google.android.gms.common.api.ResultCallback;

public interface MediaQueueResultCallback extends ResultCallback {
}
