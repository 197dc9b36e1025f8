/*
 * Stores each incoming Intent on the activity before having the activity handle it; a non-Intent
 * value throws.
 */
package com.yt.aispeed.feature.create.text2img

import android.content.Intent
import callback.ValueConsumer

class Text2ImageIntentListener(val activity: Text2ImageActivity) : ValueConsumer {
    override fun accept(p1: Any?) {
        val intent = p1 as Intent
        activity.intent = intent
        activity.handleIntent(intent)
    }
}
