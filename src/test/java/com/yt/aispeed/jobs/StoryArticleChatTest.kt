/*
 * Drives the article-writing and AI chat screens the way the app opens them: each test signs in,
 * gets the intent FeatureRouter starts, builds that activity with Robolectric and taps its own
 * buttons. The backend is then read to check the effects. For articles that is the trial count
 * from the user record; for chat it is the saved exchange list. Screen state is polled with
 * waitReal and checked against the server after the fact. One test swaps the lazily built stream
 * service through reflection and puts the original back in a finally block, so that later tests
 * get the normal service.
 */
package com.yt.aispeed.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import app.db.lazy.NetworkModule
import app.db.lazy.StreamApiService
import app.session.AccountManager
import chat.adapter.ChatAndHotWordBinder
import com.yt.aispeed.data.entity.ChatInfoBean
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.create.article.CreateArticleActivity
import com.yt.aispeed.feature.create.deepseek.DeepSeekAiActivity
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/** J30 article writing and J31 AI chat, opened as the app opens them (FeatureRouter), driven by their own buttons. */
@RunWith(RobolectricTestRunner::class)
class StoryArticleChatTest : BackendTest() {

    private fun signedIn(phone: String) {
        // The account refresh runs inside runBlocking, so AccountManager already holds the
        // signed-in user's data before any screen is built.
        signIn(phone)
        runBlocking { AccountManager.refreshUserInfo() }
    }

    /** The intent FeatureRouter starts for [type]. */
    private fun routed(type: FeatureType): Intent {
        val app = RuntimeEnvironment.getApplication()
        // shadowOf(app).nextStartedActivity takes the queued intent off the queue, so each call
        // routes afresh; this is why the chat test can open a second screen by calling routed
        // again.
        FeatureRouter.route(app, FeatureRouteParam(type.typeId))
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("no screen started for $type", intent)
        return intent
    }

    /** Taps [view] as a user would: its debounce only accepts a tap more than 500 ms after the clock's start. */

    private fun trialsLeft(field: String): Int = runBlocking {
        RxHttp.postForm("/api/v1/user/get-user").toAwaitResponse<Map<String, Any?>>().await()[field].toString().toDouble().toInt()
    }

    private fun chatHistory(): List<*> = runBlocking {
        // A reply without a "list" entry fails the cast instead of counting as an empty history;
        // the tests compare item counts against this size.
        RxHttp.postForm("/api/v1/deepseek-think/deepseek-think-list").toAwaitResponse<Map<String, Any?>>().await()["list"] as List<*>
    }

    @Test
    fun articleIsWrittenFromTheTopicAndUsesATrial() {
        signedIn("13800000301")
        val before = trialsLeft("article_creation_num")
        val screen = Robolectric.buildActivity(CreateArticleActivity::class.java, routed(FeatureType.CREATE_ARTICLE)).setup().get()
        // Typing starts only after the template details have loaded, so the create tap acts on a
        // loaded screen.
        waitReal { screen.templateDetails != null }

        screen.mBinding.etContentEt.setText("春天的花园")
        tap(screen.mBinding.llBtnCreate)
        // The reply written back here contains the topic, so finding it in the result text ties
        // the visible article to this request; btnCreate visible again marks the end of the run.
        waitReal { screen.mBinding.btnCreate.visibility == View.VISIBLE && screen.mBinding.tvResultContent.text.contains("春天的花园") }
        // Each article costs one trial: with 5 left before, 4 must remain after the first article
        // and 3 after the second.
        assertEquals(before - 1, trialsLeft("article_creation_num"))

        // Create takes a tap again after the first article.
        screen.mBinding.etContentEt.setText("秋天的果园")
        tap(screen.mBinding.llBtnCreate)
        waitReal { screen.mBinding.btnCreate.visibility == View.VISIBLE && screen.mBinding.tvResultContent.text.contains("秋天的果园") }
        assertEquals(before - 2, trialsLeft("article_creation_num"))
    }

    @Test
    fun articleWithoutTopicSendsNothing() {
        signedIn("13800000302")
        val before = trialsLeft("article_creation_num")
        val screen = Robolectric.buildActivity(CreateArticleActivity::class.java, routed(FeatureType.CREATE_ARTICLE)).setup().get()
        waitReal { screen.templateDetails != null }

        // A topic of spaces only counts as empty. The assertions follow the tap with no wait,
        // because nothing is sent and the button never hides.
        screen.mBinding.etContentEt.setText("  ")
        tap(screen.mBinding.llBtnCreate)

        assertEquals(View.VISIBLE, screen.mBinding.btnCreate.visibility)
        assertEquals(before, trialsLeft("article_creation_num"))
    }

    @Test
    fun chatQuestionIsAnsweredWithThinkingAndSaved() {
        signedIn("13800000311")
        val screen = Robolectric.buildActivity(DeepSeekAiActivity::class.java, routed(FeatureType.DEEP_SEEK)).setup().get()
        // The chat rows live in the first adapter of the ConcatAdapter; its items hold
        // ChatInfoBean rows.
        val chat = (screen.mBinding.rvDeepChatList.adapter as ConcatAdapter).adapters.first() as ChatAndHotWordBinder

        val saved = chatHistory().size
        // The screen first loads the saved history, one row per history entry, so its size is the
        // baseline for the new rows.
        waitReal { chat.items.size == saved } // the earlier exchanges are shown first
        screen.mBinding.etSearch.setText("怎样学画画")
        tap(screen.mBinding.ivSeed)
        // One question adds two rows, the question and the answer; the answer's isComplete flag
        // marks the end of the streamed reply.
        waitReal { chat.items.size == saved + 2 && (chat.items.last() as ChatInfoBean).isComplete }

        val answer = chat.items.last() as ChatInfoBean
        assertEquals("怎样学画画", (chat.items[saved] as ChatInfoBean).content)
        assertTrue(answer.content!!.contains("怎样学画画"))
        // Deep thinking is on when the screen opens, so the reasoning part is shown too.
        assertTrue(answer.reaText!!.isNotBlank())
        // Saving happens after the answer is shown, so the server list is polled instead of read
        // once.
        waitReal { chatHistory().size > saved }

        // The answer row's copy button puts the answer on the clipboard.
        val list = screen.mBinding.rvDeepChatList
        list.scrollToPosition(chat.items.size - 1)
        // Without measure and layout the RecyclerView has bound no view holders, and
        // findViewHolderForAdapterPosition would return null for the last row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(chat.items.size - 1)!!.itemView
        tap(row.findViewById(com.yt.aispeed.R.id.ll_chat_ai_bottom_copy))
        assertEquals(answer.content, com.blankj.utilcode.util.ClipboardUtils.getText().toString())

        // Opened again, the screen reads the saved exchange back: the question and the answer with their texts.
        val again = Robolectric.buildActivity(DeepSeekAiActivity::class.java, routed(FeatureType.DEEP_SEEK)).setup().get()
        val reread = (again.mBinding.rvDeepChatList.adapter as ConcatAdapter).adapters.first() as ChatAndHotWordBinder
        waitReal { reread.items.size > saved }
        // Type 1 is the question row and type 2 the answer row, in that order after the rows that
        // were there before.
        assertEquals(listOf(1 to "怎样学画画", 2 to answer.content), reread.items.drop(saved).map { (it as ChatInfoBean).let { r -> r.type to r.content } })
    }

    @Test
    fun chatAnswerWhoseStartMarkerIsCutBetweenTwoReadsIsShown() {
        signedIn("13800000315")
        // The stand-in sends each marker in a write of its own. Here the whole reply reaches the screen at once, so it
        // is read in full 256-character blocks, and a question of 210 characters puts ##outstart## at 250-261.
        val lazy = NetworkModule::class.java.getDeclaredField("streamApiService\$delegate").apply { isAccessible = true }.get(null)
        val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        // Reading the property here builds the normal service if it has not been built yet, and
        // keeps it for the finally block to restore.
        val piecewise = NetworkModule.streamApiService
        value.set(lazy, NetworkModule.retrofit2.newBuilder().client(NetworkModule.okHttpClient.newBuilder().addInterceptor { chain ->
            val response = chain.proceed(chain.request())
            val body = response.body!!
            // body.string() reads the whole stream before a new body is made, so the screen gets
            // the complete reply in one piece instead of write by write.
            response.newBuilder().body(body.string().toResponseBody(body.contentType())).build()
        }.build()).build().create(StreamApiService::class.java))
        try {
            val screen = Robolectric.buildActivity(DeepSeekAiActivity::class.java, routed(FeatureType.DEEP_SEEK)).setup().get()
            val chat = (screen.mBinding.rvDeepChatList.adapter as ConcatAdapter).adapters.first() as ChatAndHotWordBinder
            val saved = chatHistory().size
            waitReal { chat.items.size == saved }
            val question = "画".repeat(210)
            screen.mBinding.etSearch.setText(question)
            tap(screen.mBinding.ivSeed)
            waitReal { chat.items.size == saved + 2 && (chat.items.last() as ChatInfoBean).isComplete }

            val answer = chat.items.last() as ChatInfoBean
            // The answer must begin with the question in its frame and the reasoning must end with
            // it, which shows that the marker split across two reads still divided the text at the
            // right place.
            assertTrue(answer.content!!.startsWith("关于「$question」"))
            assertTrue(answer.reaText!!.endsWith("$question」。再分几点组织回答。"))
        } finally {
            value.set(lazy, piecewise)
        }
    }

    @Test
    fun savedAnswerGetsItsIdWhileEarlierExchangesKeepTheirs() {
        signedIn("13800000314")
        // One exchange is saved before the screen opens, so the screen starts with exactly two
        // rows.
        runBlocking { RxHttp.postForm("/api/v1/deepseek-think/save-speak").add("question_content", "你好").toAwaitResponse<Any?>().await() }
        val screen = Robolectric.buildActivity(DeepSeekAiActivity::class.java, routed(FeatureType.DEEP_SEEK)).setup().get()
        val chat = (screen.mBinding.rvDeepChatList.adapter as ConcatAdapter).adapters.first() as ChatAndHotWordBinder
        waitReal { chat.items.size == 2 }
        val earlierId = (chat.items.first() as ChatInfoBean).id

        screen.mBinding.etSearch.setText("怎样学画画")
        tap(screen.mBinding.ivSeed)
        // History entries match rows one to one: the two earlier rows plus the new question and
        // answer give 4.
        waitReal { chatHistory().size == 4 }
        val savedId = ((chatHistory().last() as Map<*, *>)["id"] as Number).toInt()
        // The answer row takes the id the server gave the saved entry only after saving, so the
        // test waits for it; the first row's id must stay as it was loaded.
        waitReal { (chat.items.last() as ChatInfoBean).id == savedId }
        assertEquals(earlierId, (chat.items.first() as ChatInfoBean).id)
    }

    @Test
    fun titleBarImageClearsTheHistoryAfterConfirm() {
        signedIn("13800000313")
        // A saved exchange gives the clear action something to delete.
        runBlocking { RxHttp.postForm("/api/v1/deepseek-think/save-speak").add("question_content", "你好").toAwaitResponse<Any?>().await() }
        lifecycle.AppActivityTracker.splashVisible = true // past the splash, so the screen stays and shows its popup
        val screen = Robolectric.buildActivity(DeepSeekAiActivity::class.java, routed(FeatureType.DEEP_SEEK)).setup().get()
        val chat = (screen.mBinding.rvDeepChatList.adapter as ConcatAdapter).adapters.first() as ChatAndHotWordBinder
        waitReal { chat.items.isNotEmpty() }
        tap(screen.mBinding.titleBar.binding.rightImage)
        val decor = screen.window.decorView
        // The confirm popup is looked up in the activity's decor view and tapped only once it is
        // shown.
        waitReal { decor.findViewById<View?>(com.yt.aispeed.R.id.confirmTvRight)?.isShown == true }
        tap(decor.findViewById(com.yt.aispeed.R.id.confirmTvRight)) // the blue Delete
        // Confirming has to empty both the server history and the rows on screen.
        waitReal { chatHistory().isEmpty() && chat.items.isEmpty() }
    }

    @Test
    fun chatWithTrialsSpentShowsTheVipPopupAndSavesNothing() {
        signedIn("13800000312")
        // Two deep-think calls made straight to the service use up the account's trials before the
        // screen opens; reading each body to a string consumes the reply.
        runBlocking { repeat(2) { app.db.lazy.NetworkModule.streamApiService.speakDeepThink("试用", 0, 0, AccountManager.token ?: "").body()?.string() } }
        val screen = Robolectric.buildActivity(DeepSeekAiActivity::class.java, routed(FeatureType.DEEP_SEEK)).setup().get()
        val chat = (screen.mBinding.rvDeepChatList.adapter as ConcatAdapter).adapters.first() as ChatAndHotWordBinder
        val saved = chatHistory().size
        waitReal { chat.items.size == saved }
        screen.mBinding.etSearch.setText("怎样学画画")
        tap(screen.mBinding.ivSeed)
        // The 400002 answer is handled on the main thread: the VIP popup's branch removes the
        // placeholder answer, and nothing is saved.
        waitReal { screen.idle && chat.items.size == saved + 1 }
        // The main looper is run one more second, so any delayed save would have happened before
        // the history size is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(saved, chatHistory().size)
    }
}
