/*
 * Wraps a Locale so that equality, hashing and text all go through its BCP 47 language tag.
 */
package locale

import java.util.Locale

class LocaleTag(
    val locale: Locale,
) {
    override fun equals(other: Any?): kotlin.Boolean {
        if (other === null) {
            return false
        }
        if (other !is LocaleTag) {
            return false
        }
        if (this === other) {
            return true
        }
        // Two distinct Locale objects with the same tag, for example en-US, compare equal.
        return locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): kotlin.Int = locale.toLanguageTag().hashCode()

    override fun toString(): String = locale.toLanguageTag()

    companion object {
        // Index of the locale that AppLocaleHolder treats as current.
        const val DEFAULT_INDEX: Int = 0
    }
}
