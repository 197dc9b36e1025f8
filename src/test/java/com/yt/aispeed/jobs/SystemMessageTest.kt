/*
 * Checks that the Mine tab's message entry opens the message screen and that the list shows the
 * server's first message at the top. The main activity opens on tab 3, the tap on the entry starts
 * the message activity, and that activity is built from the started intent; its list is then laid
 * out so the first row can be read.
 */
package com.yt.aispeed.jobs

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yt.aispeed.R
import com.yt.aispeed.feature.main.MainActivity
import com.yt.aispeed.feature.message.SystemMessageActivity
import com.yt.aispeed.feature.mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J15: the Mine header's message entry opens the message screen, which lists the signed-in user's messages from the server, newest first. */
@RunWith(RobolectricTestRunner::class)
class SystemMessageTest : BackendTest() {
    @Test
    fun listsTheUsersMessages() {
        signIn("13800000015")
        val app = RuntimeEnvironment.getApplication()
        // Tab position 3 matches the fragment at index 3 of mFragmentsArray, which is the
        // MineFragment tapped next.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("key_show_tab_position", 3)).setup().get()
        tap((main.mFragmentsArray[3] as MineFragment).binding.systemMessageContainer)
        val activity = Robolectric.buildActivity(SystemMessageActivity::class.java, nextStarted()).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.systemMessageRv)
        // The list needs both adapter items and attached children before its first child can be
        // read.
        awaitMain { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        // Measuring with 0, 0 and then laying out at 1080 by 1920 gives the RecyclerView a size,
        // so it binds its first rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("欢迎使用", list.getChildAt(0).findViewById<TextView>(R.id.systemMessageTitleTv).text.toString())
    }
}
