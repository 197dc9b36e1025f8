package com.yt.aispeed.feature.example

import app.network.gson.GsonBodyConverter
import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.data.entity.FavoriteState
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import http.NetConstants
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rxhttp.RxHttpPlugins
import state.SuccessState
import stubs.backend.BackendServer

/** J22: the example page's favourite toggle against the backend stand-in, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavoriteExampleTest {
    companion object {
        private lateinit var backend: BackendServer
        private var token: String? = null

        @JvmStatic
        @BeforeClass
        fun signIn() {
            backend = BackendServer.start(0)
            System.setProperty("aispeed.base_url", backend.baseUrl())
            // The signed-in user's token goes on every request, as the app's header setup does.
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val t = token
                chain.proceed(if (t == null) chain.request() else chain.request().newBuilder().header("Authorization", "Bearer $t").build())
            }.build()
            RxHttpPlugins.init(client).setConverter(GsonBodyConverter(GsonFactory.getSingletonGson(), NetConstants.DEFAULT_MEDIA_TYPE))
            val phone = "13800000022"
            runBlocking {
                RxHttp.get("/api/v1/postAliSms").addQuery("mobile", phone).toAwaitResponse<Any?>().await()
                val login = RxHttp.get("/api/v1/user/user-code-login").addQuery("mobile", phone)
                    .addQuery("code", backend.smsCodeForTests(phone)).toAwaitResponse<Map<String, Any?>>().await()
                token = login["token"] as String
            }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    private fun favouriteOf(vm: ExampleStateViewModel): FavoriteState =
        (vm.readonlyState_.value as SuccessState).data as FavoriteState

    @Test
    fun favouritingAnExampleIsKeptByTheServer() {
        val vm = ExampleStateViewModel()
        val example = ExampleItem(id = 101)
        runBlocking { vm.requestFavorite(example, 1, false, true) }
        assertTrue(favouriteOf(vm).isFavorite)
        assertEquals(FavoriteState.FavoriteSourceType.USER_ACTION, favouriteOf(vm).sourceType)

        // Opening the example again reads the state back from the server.
        val reopened = ExampleStateViewModel()
        runBlocking { reopened.getFavoriteStateBlock(example) }
        assertTrue(favouriteOf(reopened).isFavorite)

        runBlocking { vm.requestFavorite(example, 0, false, false) }
        assertTrue(!favouriteOf(vm).isFavorite)
    }
}
