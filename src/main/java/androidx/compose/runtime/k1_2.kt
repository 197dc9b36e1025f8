/*
 * Group kind codes of the composer's slot table that j1_2 hands out: b marks a node group and c a
 * reusable node group (a plain group is 0).
 */
package androidx.compose.runtime

object k1_2 {
    const val b: Int = 1
    const val c: Int = 2
}
