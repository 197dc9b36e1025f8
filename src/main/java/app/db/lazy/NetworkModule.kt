/*
 * Holds the app-wide networking setup: two OkHttp clients that differ only in timeouts, and
 * Retrofit instances on BuildConfig.BASE_URL that use GsonConverterFactory mode 0. The
 * StreamApiService is built from retrofit2, and both clients run RequestSigningInterceptor on
 * every call.
 */
package app.db.lazy

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.yt.aispeed.BuildConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class NetworkModule {

    companion object {

        /**
         * This is a getter, so every read builds a fresh client, while each lazy Retrofit instance
         * keeps the client it read at first use.
         */
        val okHttpClient: OkHttpClient
            get() = OkHttpClient.Builder().apply {
                addInterceptor(RequestSigningInterceptor())
                // The call timeout covers the whole call, including reading the body, so a
                // streamed reply that runs past 60 seconds is cancelled.
                callTimeout(60, TimeUnit.SECONDS)
                connectTimeout(60, TimeUnit.SECONDS)
                readTimeout(60, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)
            }.build()
        val okHttpClient2: OkHttpClient
            get() = OkHttpClient.Builder().apply {
                addInterceptor(RequestSigningInterceptor())
                callTimeout(180, TimeUnit.SECONDS)
                connectTimeout(180, TimeUnit.SECONDS)
                readTimeout(180, TimeUnit.SECONDS)
                writeTimeout(180, TimeUnit.SECONDS)
            }.build()
        private val retrofit: Retrofit by lazy {
            Retrofit.Builder().baseUrl(BuildConfig.BASE_URL).client(okHttpClient2)
                .addConverterFactory(GsonConverterFactory(gson, 0)).build()
        }
        val retrofit2: Retrofit by lazy {
            Retrofit.Builder().baseUrl(BuildConfig.BASE_URL).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory(gson, 0)).build()
        }
        val gson: Gson
            get() = GsonBuilder().registerTypeAdapterFactory(StringAdapterFactory()).create()
        val streamApiService: StreamApiService by lazy {
            retrofit2.create(StreamApiService::class.java)
        }
    }
}
