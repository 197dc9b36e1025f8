package com.yt.aispeed.jobs

import android.content.Intent
import android.os.Looper
import com.tencent.mmkv.MMKV
import com.yt.aispeed.SplashActivity
import com.yt.aispeed.StartApp
import com.yt.aispeed.feature.guide.GuideStepOneActivity
import com.yt.aispeed.feature.guide.GuideStepThreeActivity
import com.yt.aispeed.feature.guide.GuideStepTwoActivity
import androidx.recyclerview.widget.RecyclerView
import com.yt.aispeed.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/** J01/J03: the first launch asks for the privacy agreement; agreeing stores it, shows the guide's three steps (their answers stored), then the main screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : BackendTest() {

    @Test
    fun firstLaunchAgreesThenGuideThenMain() {
        app.session.AccountManager.token = null // a fresh install: nobody is signed in
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the popup's buttons ignore taps in the first 500 ms
        assertFalse(MMKV.defaultMMKV().decodeBool("sp_key_first_agreement", false))
        val agree = StartApp.find(splash.get(), "tv_btn_bottom")
        assertNotNull("privacy popup", agree)

        agree.performClick()
        assertEquals(GuideStepOneActivity::class.java.name, nextStarted(splash.get()).component?.className)
        assertTrue(MMKV.defaultMMKV().decodeBool("sp_key_first_agreement", false))

        // The questionnaire: a second card, Next, a purpose, Next; step three opens the main screen with the guide popup.
        val one = Robolectric.buildActivity(GuideStepOneActivity::class.java).setup().get()
        tap(StartApp.find(one, "rv_list").let { (it as RecyclerView).getChildAt(1) })
        tap(StartApp.find(one, "tv_next"))
        val toTwo = nextStarted()
        assertEquals(GuideStepTwoActivity::class.java.name, toTwo.component?.className)
        assertEquals("2,1,", (toTwo.getSerializableExtra("map") as Map<*, *>)["step_one"].toString())
        val two = Robolectric.buildActivity(GuideStepTwoActivity::class.java, toTwo).setup().get()
        tap(StartApp.find(two, "tv_2"))
        tap(StartApp.find(two, "tv_next"))
        val toThree = nextStarted()
        assertEquals("AI兴趣爱好", (toThree.getSerializableExtra("map") as Map<*, *>)["step_two"])
        val three = Robolectric.buildActivity(GuideStepThreeActivity::class.java, toThree).setup().get()
        var main: Intent? = null
        waitReal { main = shadowOf(three).nextStartedActivity ?: main; main != null }
        assertEquals(MainActivity::class.java.name, main!!.component?.className)
        assertTrue(main!!.getBooleanExtra("showGuidePop", false))
        // J03: the answers are stored, though nobody can be signed in yet
        waitReal { backend.guestGuideAnswersForTests().any { it == mapOf("step_one" to "2,1,", "step_two" to "AI兴趣爱好") } }
    }

    /** Next on the guide's second step without a tap sends the purpose shown as chosen, the first. */
    @Test
    fun guideNextWithoutTapSendsThePreselectedPurpose() {
        app.session.AccountManager.token = null
        lifecycle.AppActivityTracker.splashVisible = true // as after the splash (BackendTest restores it)
        val one = Robolectric.buildActivity(GuideStepOneActivity::class.java).setup().get()
        tap(StartApp.find(one, "tv_next"))
        val two = Robolectric.buildActivity(GuideStepTwoActivity::class.java, nextStarted()).setup().get()
        assertTrue(StartApp.find(two, "tv_1").isSelected)
        tap(StartApp.find(two, "tv_next"))
        val toThree = nextStarted()
        assertEquals("自媒体创作", (toThree.getSerializableExtra("map") as Map<*, *>)["step_two"])
        Robolectric.buildActivity(GuideStepThreeActivity::class.java, toThree).setup()
        waitReal { backend.guestGuideAnswersForTests().any { it["step_two"] == "自媒体创作" } }
    }

    private fun nextStarted(activity: SplashActivity): Intent {
        var next: Intent? = null
        for (i in 0 until 500) { // up to 10 s of real time for the network thread
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity ?: next
            if (next != null) break
            LockSupport.parkNanos(20_000_000)
        }
        assertNotNull("next screen", next)
        return next!!
    }
}
