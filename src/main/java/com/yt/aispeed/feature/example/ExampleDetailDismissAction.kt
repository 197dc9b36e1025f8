/*
 * Runs after the same-avatar tip of the example detail screen closes: code 0 (manual creation)
 * opens the creation screen without an avatar, code 1 (automatic creation) with the avatar the tip
 * named. Both go through the screen's event LiveData as a CreateFromIpEvent.
 */
package com.yt.aispeed.feature.example

import event.CreateFromIpEvent

internal class ExampleDetailDismissAction(
    private val activity: ExampleDetailActivity,
    private val code: Int,
) : Runnable {
    override fun run() {
        val model = activity.sharedViewModel
        model.vipProductPopupShow.value = CreateFromIpEvent(if (code == 1) model.sameIpImage else null)
    }
}
