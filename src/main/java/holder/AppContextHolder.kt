/*
 * Holds the application context for code that has no Context of its own. AiSpeedApplication sets
 * it in onCreate; reading it earlier throws UninitializedPropertyAccessException.
 */
package holder

import android.content.Context

object AppContextHolder {
    lateinit var context: Context
}
