/*
 * Snapshot record holding one Int: a copies c from another h4_2, and b clones c under a new
 * snapshot id.
 */
package androidx.compose.runtime

import androidx.compose.runtime.snapshots.d0_2

/** State record holding a single [Int] value. */
class h4_2(snapshotId: Long, @JvmField var c: Int) :
    d0_2(snapshotId) {
    override fun a(value: d0_2) {
        c = (value as h4_2).c
    }

    override fun b(snapshotId: Long): d0_2 =
        h4_2(snapshotId, c)
}
