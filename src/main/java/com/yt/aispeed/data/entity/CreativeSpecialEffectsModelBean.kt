/*
 * Holds one creative special-effects template read from JSON by Gson. Each @SerializedName binds a
 * snake_case key to a property. isSelect has no @SerializedName, so Gson matches it only by its
 * own name and it otherwise stays false.
 */
package com.yt.aispeed.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any accept whatever JSON value arrives, such as a string, number or object, so
 * callers must check the runtime type before use. Flags such as isDeleted and isEnabled are Ints
 * rather than Booleans, which matches numeric JSON values.
 */
data class CreativeSpecialEffectsModelBean (
    //创建时间
    @SerializedName("created_at") var createdAt: Any,
    @SerializedName("duration") var duration: String,
    //创建类型
    @SerializedName("generate_type") var generateType: Int,
    //模型id
    @SerializedName("id") var id: Int,
    //图片地址
    @SerializedName("image_url") var imageUrl: String,
    //是否删除
    @SerializedName("is_deleted") var isDeleted: Int,
    //是否启动
    @SerializedName("is_enabled") var isEnabled: Int,
    //创建模版名称
    @SerializedName("name") var name: String,
    //说明
    @SerializedName("remark") var remark: Any,
    @SerializedName("tag_image_url") var tagImageUrl: Any,
    //模型id
    @SerializedName("template_id") var templateId: String,
    //模版类型
    @SerializedName("template_type") var templateType: Int,
    //模型类型id
    @SerializedName("type") var type: Int,
    //更新时间
    @SerializedName("updated_at") var updatedAt: Any,
    //用户id
    @SerializedName("user_id") var userId: Int,
    //视频数量
    @SerializedName("video_num") var videoNum: Int,
    //视频地址
    @SerializedName("video_url") var videoUrl: String,
    //动图
    @SerializedName("webp_url") var webpUrl: String,
    //生成模型需要的金币
    @SerializedName("consume_gold_num") var consumeGoldNum: Int,
    //自己自写的
    var isSelect: Boolean = false
)
