package com.yt.aispeed.jobs

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yt.aispeed.R
import com.yt.aispeed.feature.message.SystemMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J15: the message screen lists the signed-in user's messages from the server, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SystemMessageTest : BackendTest() {
    @Test
    fun listsTheUsersMessages() {
        signIn("13800000015")
        val activity = Robolectric.buildActivity(SystemMessageActivity::class.java, SystemMessageActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.systemMessageRv)
        awaitMain { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("欢迎使用", list.getChildAt(0).findViewById<TextView>(R.id.systemMessageTitleTv).text.toString())
    }
}
