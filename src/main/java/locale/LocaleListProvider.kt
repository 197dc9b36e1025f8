/*
 * Returns either the fixed empty locale snapshot or LocaleManager's snapshot, which is fetched on
 * each read.
 */
package locale

class LocaleListProvider private constructor() {
    val empty: LocaleSnapshot
        get() = LocaleSnapshot.EMPTY

    val current: LocaleSnapshot
        get() = LocaleManager.snapshot()
}
