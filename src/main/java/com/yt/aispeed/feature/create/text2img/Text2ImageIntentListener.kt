/*
 * Stores each incoming Intent on the activity before having the activity handle it.
 */
package com.yt.aispeed.feature.create.text2img

import android.content.Intent
import androidx.core.util.Consumer

class Text2ImageIntentListener(val activity: Text2ImageActivity) : Consumer<Intent> {
    override fun accept(intent: Intent) {
        activity.intent = intent
        activity.handleIntent(intent)
    }
}
