/*
 * Returns the first locale of LocaleManager's snapshot, freshly read on every access.
 */
package locale

class AppLocaleHolder private constructor() {
    val current: LocaleTag
        get() = LocaleManager.snapshot().locales[LocaleTag.DEFAULT_INDEX]
}
