/*
 * Retrofit converter factory whose factory flag picks the converter pair. A value of 0 uses f_2
 * for request bodies and d0_2 for responses, and any other value uses a_2 and
 * JsonResponseConverter. Every branch fetches the Gson TypeAdapter for the declared type, so
 * factories registered on that Gson, such as NetworkModule's StringAdapterFactory, apply in both
 * directions.
 */
package app.db.lazy

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import converter.JsonResponseConverter
import java.lang.reflect.Type
import java.nio.charset.Charset
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class GsonConverterFactory(val gson: Gson, val factory: Int) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // This method never returns null, so Retrofit hands every body type to this factory ahead
        // of any factory added after it.
        when(factory) {
            0 -> {
                val adapter = gson.getAdapter(TypeToken.get(type))
                val converter = androidx.camera.lifecycle.f_2()
                converter.a_5 = gson
                converter.b = adapter
                // Request bodies are sent as application/json with UTF-8 encoding.
                converter.c = "application/json; charset=UTF-8".toMediaType()
                converter.d = Charset.forName("UTF-8")
                return converter
            }
            else -> {
                val adapter = gson.getAdapter(TypeToken.get(type))
                return retrofit2.converter.gson.a_2(gson, adapter)
            }
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        when(factory) {
            0 -> {
                val adapter = gson.getAdapter(TypeToken.get(type))
                return android.support.v4.media.session.d0_2(gson, adapter, annotations)
            } else -> {
                val adapter = gson.getAdapter(TypeToken.get(type))
                return JsonResponseConverter(gson, adapter)
            }
        }
    }


}
