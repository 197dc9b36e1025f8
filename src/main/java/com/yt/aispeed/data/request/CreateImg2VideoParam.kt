/*
 * Holds the request body for turning reference images and a text prompt into a video, serialized
 * by Gson under the snake_case keys given in each @SerializedName annotation rather than under the
 * Kotlin property names.
 */
package com.yt.aispeed.data.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so callers set only the values they need by name;
 * relationWordsId and aiExampleDetailId are var, so they can be filled in after construction.
 */
data class CreateImg2VideoParam (
    /**
     * 模型iD
     */
    @SerializedName("ai_model_config_id")
    val aiModelId: Int? = null,

    /**
     * 视频描述
     */
    @SerializedName("text")
    val text: String? = null,

    /**
     * 参考图片
     */
    @SerializedName("images")
    val images: List<String>? = null,

    /**
     * 质量/尺寸
     */
    @SerializedName("video_size")
    val videoSize: String? = null,

    /***
     * 时长
     */
    @SerializedName("duration")
    val duration: Int? = null,

    /**
     * 清晰度
     */
    @SerializedName("clarity")
    val clarity: String? = null,

    /**
     * 是否支持声音输出
     */
    @SerializedName("is_support_output_sound")
    val isSupportOutputSound: Int? = null,

    /**
     * 是否启用词语建议
     */
    @SerializedName("is_enable_word_suggestion")
    val isEnableWordSuggestion: String? = null,

    /**
     * 关联词语ID
     */
    @SerializedName("relation_words_id")
    var relationWordsId: Int? = null,

    /**
     * ai样例详情id
     */
    @SerializedName("ai_example_detail_id")
    var aiExampleDetailId: String? = null
)
