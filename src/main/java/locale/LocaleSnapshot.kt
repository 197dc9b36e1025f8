/*
 * The app's locales at one moment, in preference order, iterable in that order; EMPTY holds none.
 */
package locale

class LocaleSnapshot(val locales: List<LocaleTag>) : Iterable<LocaleTag> by locales {
    companion object {
        val EMPTY = LocaleSnapshot(emptyList())
    }
}
