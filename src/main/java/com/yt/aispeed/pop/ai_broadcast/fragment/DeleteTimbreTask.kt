/*
 * A Runnable run after the delete dialog closes. It launches on the fragment's view lifecycle
 * scope and deletes the timbre on the server, which then reloads the list.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DeleteTimbreTask(
    val fragment: TimbreReproductionStepSixFragment,
    val timbreId: String
) : Runnable {
    override fun run() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.delet(timbreId)
        }
    }
}
