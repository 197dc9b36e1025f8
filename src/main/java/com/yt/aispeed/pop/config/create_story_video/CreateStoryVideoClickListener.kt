/*
 * Dismisses the story video popup and queues a StoryVideoRunnable to run afterwards, with 0 for
 * kind 0 (the close icon: cancel) and 1 for any other kind (the confirm button: confirm).
 */
package com.yt.aispeed.pop.config.create_story_video

import android.view.View

/** Click handler that dismisses the story video popup; [kind] selects the follow-up action. */
class CreateStoryVideoClickListener(val popup: CreateStoryVideoPopup, val kind: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (this.kind) {
            0 -> this.popup.dismissWith(StoryVideoRunnable(this.popup, 0))
            else -> this.popup.dismissWith(StoryVideoRunnable(this.popup, 1))
        }
    }
}
