package com.yt.aispeed.jobs

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.AIModelAlertInfo
import com.yt.aispeed.pop.AIModelSwitchConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * J24 (model switch notice): cancel closes the notice and keeps the old model; confirm closes it and
 * only then switches (AiModelSwitchClickListener's dismissWith path).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreateModelSwitchTest {

    private fun show(activity: FragmentActivity, onSwitch: () -> Unit): AIModelSwitchConfirmDialog {
        val dialog = AIModelSwitchConfirmDialog(activity, AIModelAlertInfo(desc = "notice"), onSwitch)
        XPopup.Builder(activity).asCustom(dialog).show()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return dialog
    }

    @Test
    fun confirmSwitchesAfterClosingAndCancelDoesNot() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val clock = shadowOf(Looper.getMainLooper())
        var switched = 0

        val cancelled = show(activity) { switched++ }
        cancelled.findViewById<View>(R.id.modelSwitchCancel).performClick()
        clock.idleFor(Duration.ofMillis(1000))
        assertTrue(cancelled.isDismiss)
        assertEquals(0, switched)

        val confirmed = show(activity) { switched++ }
        assertEquals(View.GONE, confirmed.findViewById<View>(R.id.modelSwitchPreviewLayout).visibility) // no clip
        confirmed.findViewById<View>(R.id.modelSwitchConfirm).performClick()
        assertEquals(0, switched) // the switch waits until the notice has closed
        clock.idleFor(Duration.ofMillis(1000))
        assertTrue(confirmed.isDismiss)
        assertEquals(1, switched)
    }
}
