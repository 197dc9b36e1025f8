/*
 * Adds no members of its own; implementers follow q_2's contract.
 */
package cast.mediaqueue;

import com.google.android.gms.common.api.q_2;

public interface MediaQueueResultCallback extends q_2 {
}
