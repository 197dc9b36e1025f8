/*
 * Passes the caller's Intent through unchanged and wraps the returned code and data in an
 * ActivityResult, with no synchronous shortcut.
 */
package d

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult

class StartActivityForResultContract :
    ActivityResultContract<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)

    companion object
}
