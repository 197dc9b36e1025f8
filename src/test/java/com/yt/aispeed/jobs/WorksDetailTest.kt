package com.yt.aispeed.jobs

import android.os.Looper
import app.network.gson.GsonBodyConverter
import com.hjq.gson.factory.GsonFactory
import gson.tokens.StringTypeAdapter
import http.NetConstants
import org.junit.BeforeClass
import rxhttp.RxHttpPlugins
import com.yt.aispeed.data.entity.works.CreationStatus
import com.yt.aispeed.feature.generated.works.MyWorksDetailsViewModel
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/**
 * J52 (the part that compiles): the work detail's view model polls a work until it is done, and a deleted
 * work ends the polling with pollingFailed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WorksDetailTest : BackendTest() {
    companion object {
        /** The app's Gson reads an object into a String as its JSON text (CommonApplication.gsonInit); the poll relies on it. */
        @JvmStatic
        @BeforeClass
        fun appGson() {
            val gson = GsonFactory.newGsonBuilder().serializeNulls().disableHtmlEscaping()
                .registerTypeAdapter(String::class.java, StringTypeAdapter()).create()
            GsonFactory.setSingletonGson(gson)
            RxHttpPlugins.setConverter(GsonBodyConverter(gson, NetConstants.DEFAULT_MEDIA_TYPE))
        }
    }

    /** Starts an image-to-video work on the server (it is "generating" until polled twice) and returns its id. */
    private fun newWork(): Int = runBlocking {
        val data = RxHttp.postForm("/api/v1/image2video").add("text", "海边日落")
            .toAwaitResponse<Map<String, Any?>>().await()
        ((data["ai_my_words"] as Map<*, *>)["id"] as Number).toInt()
    }

    /** Runs the main looper, moving its clock (the poll waits between rounds), until [done] holds or 10 s pass. */
    private fun awaitPolled(done: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000L
        while (!done() && System.nanoTime() < end) {
            LockSupport.parkNanos(20_000_000)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue("timed out", done())
    }

    @Test
    fun pollingFollowsTheWorkFromGeneratingToDone() {
        signIn("13800000052")
        val id = newWork()
        val vm = MyWorksDetailsViewModel()
        val seen = mutableListOf<CreationStatus>()
        vm.myWorksDetails.observeForever { w -> if (w != null) seen += w.createStatusSupport.getStatusEnum() }

        vm.startPollingMyWorksDetails(id, 100L)
        awaitPolled { seen.lastOrNull() == CreationStatus.SUCCESS }

        assertEquals(listOf(CreationStatus.CREATING, CreationStatus.SUCCESS), seen)
        val done = vm.myWorksDetails.value!!
        assertEquals(id, done.id)
        assertTrue(done.watermarkVideoUrl!!.startsWith(backend.baseUrl()))
        vm.stopPolling()
    }

    @Test
    fun deletedWorkEndsPollingAsFailed() {
        signIn("13800000053")
        val id = newWork()
        val vm = MyWorksDetailsViewModel()
        val deleted = mutableListOf<Any?>()
        vm.deleteMyWorks(listOf(id.toString()))
        awaitPolled { vm.state.value?.name == "COMPLETE" }

        vm.pollingFailed.observeForever { deleted += it }
        vm.startPollingMyWorksDetails(id, 100L)
        awaitPolled { deleted.isNotEmpty() }
        assertEquals(true, deleted.single())
        assertEquals(null, vm.myWorksDetails.value)
    }
}
