/*
 * Holds the form fields of the app's many create requests (voice dubs, story and talking videos,
 * image to video, text to image, article, deletions) in one object. Every field is nullable and
 * defaults to null, so each caller sets only what its request sends; the map builders drop the
 * null fields. Gson names the keys after the properties. The object also travels inside
 * FeatureRouteParam, so it passes through Parcels as its Gson JSON text.
 */
package com.yt.aispeed.data.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.ToNumberPolicy
import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.data.entity.CreativeSpecialEffectsConfig

data class CreateCommonParam(
    var name: String? = null,
    var text: String? = null,
    var category: String? = null,
    var content: String? = null,
    var topic: String? = null,
    var typeId: String? = null,
    var featureId: String? = null,
    var featureTypeId: Any? = null,
    var title: String? = null,
    var project: String? = null,
    var projectName: String? = null,
    var audioContent: String? = null,
    var audioRate: String? = null,
    var audioUri: String? = null,
    var fullBodiedUri: String? = null,
    var voiceId: Any? = null,
    var dubLogId: Any? = null,
    var localModelsNum: Any? = null,
    var acsId: Any? = null,
    var id: List<String>? = null,
    var type: Any? = null,
    var description: String? = null,
    var musicVolume: Any? = null,
    var musicId: String? = null,
    var imageCount: Int? = null,
    var fileList: Any? = null,
    var bgmUrl: String? = null,
    var inputSource: Any? = null,
    var relationWordsId: Any? = null,
    var apiVersion: String? = null,
    var industryId: Any? = null,
    var voiceInfo: String? = null,
    var music: Any? = null,
    var sizeId: Any? = null,
    var styleId: Any? = null,
    var voiceRate: Any? = null,
    var voicePitch: Any? = null,
    var version: String? = null,
    var templateType: Any? = null,
    var classifySubclassesId: Any? = null,
    var model_render: String? = null,
    var ratio: String? = null,
    var prompt: String? = null,
    var extra: String? = null,
    var model_id: Int? = null,
    var num: Int? = null,
    var images: List<String>? = null,
    var matchType: String? = null,
    var creativeVideoRequestParam: CreativeSpecialEffectsConfig? = null
) : Parcelable {

    /** The non-null fields as a JSON object string. */
    fun toJson(): String = GsonFactory.getSingletonGson().toJson(this)

    /**
     * The non-null fields as key to value; numbers and strings keep their text, lists and objects
     * are sent as their JSON text.
     */
    fun toMap(): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        for ((key, value) in GsonFactory.getSingletonGson().toJsonTree(this).asJsonObject.entrySet()) {
            if (value.isJsonNull) continue
            map[key] = if (value.isJsonPrimitive) value.asString else value.toString()
        }
        return map
    }

    fun toFormMap(): Map<String, Any> = toMap()

    fun toParamMap(): Map<String, Any> = toMap()

    /** Like toMap, but a list becomes one entry per element, keyed "name[index]". */
    fun flattenToMap(): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        for ((key, value) in GsonFactory.getSingletonGson().toJsonTree(this).asJsonObject.entrySet()) {
            flatten(map, key, value)
        }
        return map
    }

    private fun flatten(map: MutableMap<String, Any>, key: String, value: JsonElement) {
        when {
            value.isJsonNull -> Unit
            value.isJsonPrimitive -> map[key] = value.asString
            value.isJsonArray -> value.asJsonArray.forEachIndexed { index, element -> flatten(map, "$key[$index]", element) }
            else -> map[key] = value.toString()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(toJson())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateCommonParam> = object : Parcelable.Creator<CreateCommonParam> {
            // The whole object travels as its Gson JSON text; whole numbers in the untyped fields
            // read back as Long, so 5 is sent again as "5", not "5.0".
            private val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

            override fun createFromParcel(parcel: Parcel): CreateCommonParam =
                gson.fromJson(parcel.readValue(CreateCommonParam::class.java.classLoader) as String, CreateCommonParam::class.java)

            override fun newArray(size: Int): Array<CreateCommonParam?> = arrayOfNulls(size)
        }
    }
}
