package com.yt.aispeed.jobs

import com.yt.aispeed.pop.ai_broadcast.fragment.AIBroadcastViewModel
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.TestVip

/** J28: a VIP's voice sample becomes a cloned voice that the server keeps in the user's voice list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VoiceCloneTest : BackendTest() {
    @Test
    fun voiceSampleBecomesAVoice() = runBlocking {
        signIn("13800000028")
        TestVip.set(backend, "13800000028", true)
        val made = AIBroadcastViewModel().broadcastTimbreGen(backend.baseUrl() + "files/placeholder.wav").getOrThrow()
        val list = RxHttp.get("/api/v1/broadcast/timbre").toAwaitResponse<Map<String, Any?>>().await()
        assertEquals(made.id!!.toLong(), (((list["data"] as List<*>)[0] as Map<*, *>)["id"] as Number).toLong())
    }
}
