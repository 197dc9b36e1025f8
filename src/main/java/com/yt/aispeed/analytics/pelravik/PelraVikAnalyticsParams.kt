/*
 * Carries the optional, all-nullable AI star event fields as an AnalyticsParams and converts them
 * to and from JSON with the shared singleton Gson, each field under its @SerializedName key. Both
 * fromJson overloads return null when the input is null, blank or an empty object, so callers must
 * handle a missing result.
 */
package com.yt.aispeed.analytics.pelravik

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.analytics.core.AnalyticsParams
import com.google.gson.internal.bind.JsonTreeReader

/**
 * AI明星功能统计参数
 */
data class PelraVikAnalyticsParams(
    /**
     * 名称
     */
    @SerializedName("name")
    val name: String? = null,
    
    /**
     * 用户类型
     */
    @SerializedName("userType")
    val userType: String? = null,
    
    /**
     * 类型
     */
    @SerializedName("type")
    val type: String? = null,
    
    /**
     * 来源
     */
    @SerializedName("source")
    val source: String? = null,
    
    /**
     * ID
     */
    @SerializedName("id")
    val id: Int? = null,
    
    /**
     * 创建类型
     */
    @SerializedName("createType")
    val createType: String? = null,
    
    /**
     * 模型
     */
    @SerializedName("model")
    val model: String? = null,
    
    /**
     * 时间
     */
    @SerializedName("time")
    val time: String? = null,
    
    /**
     * 尺寸
     */
    @SerializedName("size")
    val size: String? = null,
) : AnalyticsParams {
    
    /**
     * 转换为JSON字符串
     */
    fun toJson(): String = GsonFactory.getSingletonGson().toJson(this)
    
    /**
     * 转换为JsonObject
     */
    fun toJsonObject(): JsonObject = GsonFactory.getSingletonGson().toJsonTree(this).getAsJsonObject()
    
    companion object {
        
        /**
         * 从JSON字符串构建，空或空白字符串返回 null
         */
        fun fromJson(json: String?): PelraVikAnalyticsParams? {
            // A null, empty or whitespace-only string returns null before Gson is reached, so no
            // parse is attempted on it.
            return if (json.isNullOrBlank()) null else GsonFactory.getSingletonGson().fromJson(json, PelraVikAnalyticsParams::class.java)
        }
        
        /**
         * 从JsonObject构建，空对象返回 null
         */
        fun fromJson(jsonObject: JsonObject?): PelraVikAnalyticsParams? {
            // The tree is read through JsonTreeReader, so no intermediate string is built; an
            // object with no members returns null instead of an instance whose fields are all
            // null.
            return if (jsonObject == null || jsonObject.asMap().isEmpty()) null else GsonFactory.getSingletonGson().fromJson(JsonTreeReader(jsonObject), TypeToken.get(PelraVikAnalyticsParams::class.java))
        }
    }
}
