/*
 * Describes one generated work, with its images or video, as Gson reads it from JSON and as it is
 * handed between Android components as a Parcelable. Each snake_case JSON key maps to its property
 * through SerializedName, and Parcelize builds the parcel code from the primary constructor. The
 * fields hold the task, media addresses, cover size, status with failure reason, model details,
 * and music and sound settings.
 */
package com.yt.aispeed.data.entity.works

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.yt.aispeed.data.entity.SizeEntity
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * Gson can use it; a key missing from the JSON then keeps its default, such as "" for duration or
 * 0 for isEnableWordSuggestion. Values such as status, musicVolume and videoSize stay strings
 * exactly as received. Because every property sits in the primary constructor, Parcelize writes
 * all of them into the parcel.
 */
@Parcelize
data class MyWorksImageVideo(
    @SerializedName(value = "id")                     var id: Int? = null,                         // id
    @SerializedName(value = "user_id")                var userId: Int? = null,                     // userId
    @SerializedName(value = "images")                 var images: List<String>? = null,            // 图片
    @SerializedName(value = "task_id")                var taskId: String? = null,                  // taskId
    @SerializedName(value = "video")                  var video: String? = null,                   // 视频地址
    @SerializedName(value = "cover")                  var cover: String? = null,                   // 封面图片
    @SerializedName(value = "cover_info")             var coverInfo: SizeEntity? = null,           // 视频-长宽
    @SerializedName(value = "status")                 var status: String? = null,                  // 状态
    @SerializedName(value = "music")                  var music: String? = null,                   // 视频音频
    @SerializedName(value = "music_volume")           var musicVolume: String? = null,             // 视频声音
    @SerializedName(value = "status_msg")             var statusMsg: String? = null,               // 失败原因
    @SerializedName(value = "ai_my_words_id")         var aiMyWordsId: Int? = null,                // 我的文案id
    @SerializedName(value = "model")                  var model: String? = null,                   // 多模型通用
    @SerializedName(value = "music_id")               var musicId: Int? = null,
    @SerializedName(value = "text")                   var text: String? = null,                    // 用户描述
    @SerializedName(value = "updated_at")             var updatedAt: String? = null,               // updateTime
    @SerializedName(value = "created_at")             var createdAt: String? = null,               // createTime
    @SerializedName(value = "ai_model_config_id")     var aiModelConfigId: Int? = 0,               // 模型ID
    @SerializedName(value = "duration")               var duration: String? = "",                  // 视频时间
    @SerializedName(value = "clarity")                var clarity: String? = "",                   // 分辨率
    @SerializedName(value = "video_size")             var videoSize: String? = "",                 // 视频大小
    @SerializedName(value = "generate_type")          var generateType: String? = "",              // 生成类型
    @SerializedName(value = "model_name")             var modelName: String? = "",                 // 模型名称
    @SerializedName(value = "is_enable_word_suggestion")    var isEnableWordSuggestion: Int = 0,   // 是否开启AI拓词
    @SerializedName(value = "is_support_output_sound")      var isSupportOutputSound: Int? = null,        // 是否支持AI声音
) : Parcelable
