/*
 * Checks that the chat view model's delete clears the signed-in user's history on the BackendTest
 * server. One question is saved through the API, deleteDeepSeekHistory runs, and the outcome is
 * read both from mutableData and from the history list endpoint.
 */
package com.yt.aispeed.jobs

import com.yt.aispeed.feature.create.deepseek.DeepSeekAiViewModel
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J31 (the part that compiles): clearing the AI chat history empties it on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepSeekHistoryTest : BackendTest() {
    /**
     * Fetches the history list response; runBlocking lets a plain test call it.
     */
    private fun history() = runBlocking { RxHttp.postForm("/api/v1/deepseek-think/deepseek-think-list").toAwaitResponse<Map<String, Any?>>().await() }

    @Test
    fun clearingHistoryEmptiesIt() {
        signIn("13800000031")
        runBlocking { RxHttp.postForm("/api/v1/deepseek-think/save-speak").add("question_content", "你好").toAwaitResponse<Any?>().await() }
        val vm = DeepSeekAiViewModel()
        vm.deleteDeepSeekHistory()
        // The delete answers asynchronously; mutableData turns non-null when it does, and the test
        // expects true.
        awaitMain { vm.mutableData.value != null }
        assertEquals(true, vm.mutableData.value)
        assertEquals(emptyList<Any>(), history()["list"])
    }
}
