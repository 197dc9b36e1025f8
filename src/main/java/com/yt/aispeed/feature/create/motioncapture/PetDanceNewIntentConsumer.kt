/*
 * Re-reads the route of a pet-dance screen that is brought back with a new intent (singleTop or a
 * second entry from a template), so the new image and template replace the old ones.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.content.Intent
import androidx.core.util.Consumer

class PetDanceNewIntentConsumer(private val activity: PetDanceActivity) : Consumer<Intent> {
    override fun accept(value: Intent) {
        activity.handleIntent(value)
    }
}
