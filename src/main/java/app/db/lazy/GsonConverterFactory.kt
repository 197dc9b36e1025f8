/*
 * Retrofit converter factory; the factory flag picked between minified copies of the library's
 * Gson converter pair, so both flags now use retrofit2's converter-gson. It fetches the Gson
 * TypeAdapter for the declared type, so factories registered on that Gson, such as NetworkModule's
 * StringAdapterFactory, apply in both directions.
 */
package app.db.lazy

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
        // Both flags send the body as application/json; charset=UTF-8 through the library's Gson
        // converter (f_2 and a_2 were its minified names).
        return retrofit2.converter.gson.GsonConverterFactory.create(gson)
            .requestBodyConverter(type, annotations, methodAnnotations, retrofit)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        return retrofit2.converter.gson.GsonConverterFactory.create(gson)
            .responseBodyConverter(type, annotations, retrofit)
    }


}
