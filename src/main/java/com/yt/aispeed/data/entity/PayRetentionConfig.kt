/*
 * Holds one pay-retention popup setting that Gson fills from snake_case JSON keys, and lets it
 * travel between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * walk the fields in the same fixed order. Each nullable Int is written as a 0/1 presence flag
 * followed by its value only when present. Strings are written directly, and the nested
 * GoodsEntity comes last behind its own flag. Any new field must be added at the same position in
 * both methods, or every later read is shifted.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 支付挽留配置数据类
 * 描述：支付挽留配置数据类
 */
data class PayRetentionConfig(
    /**
     * 主键
     */
    @SerializedName("id")
    var id: Int? = null,
    /**
     * 弹窗名称
     */
    @SerializedName("name")
    var name: String? = null,
    /**
     * 显示终端
     */
    @SerializedName("device_type")
    var deviceType: Int? = null,
    /**
     * 图片链接
     */
    @SerializedName("img")
    var img: String? = null,
    /**
     * 弹窗位置
     */
    @SerializedName("location")
    var location: Int? = null,
    /**
     * 展示频率
     */
    @SerializedName("display_frequency")
    var displayFrequency: Int? = null,
    /**
     * 展示对象
     */
    @SerializedName("show_object")
    var showObject: Int? = null,
    /**
     * 弹窗跳转规则
     */
    @SerializedName("skip_mode")
    var skipMode: Int? = null,
    /**
     * 跳转商品
     */
    @SerializedName("good_id")
    var goodId: Int? = null,
    /**
     * H5页面地址
     */
    @SerializedName("h5_url")
    var h5Url: String? = null,
    /**
     * 是否开启
     */
    @SerializedName("is_enabled")
    var isEnabled: Int? = null,
    /**
     * 创建时间
     */
    @SerializedName("created_at")
    var createdAt: String? = null,
    /**
     * 更新时间
     */
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    /**
     * 商品信息
     */
    @SerializedName("good_info")
    var goodInfo: GoodsEntity? = null,
) : Parcelable {

    // 可空整数以 0/1 标记开头，非空时紧跟其值
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) GoodsEntity.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    /**
     * Mirrors the Parcel constructor field by field: id = 5 writes 1 then 5, while a null id
     * writes only 0, so the reader sees flag 0 and consumes no value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property into a local val lets Kotlin smart-cast it to a non-null
        // Int for writeInt.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // Strings get no flag because writeString and readString carry null themselves.
        parcel.writeString(name)
        val deviceType = this.deviceType
        if (deviceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deviceType)
        }
        parcel.writeString(img)
        val location = this.location
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(location)
        }
        val displayFrequency = this.displayFrequency
        if (displayFrequency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(displayFrequency)
        }
        val showObject = this.showObject
        if (showObject == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(showObject)
        }
        val skipMode = this.skipMode
        if (skipMode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(skipMode)
        }
        val goodId = this.goodId
        if (goodId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(goodId)
        }
        parcel.writeString(h5Url)
        val isEnabled = this.isEnabled
        if (isEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isEnabled)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        // goodInfo is the last field, so returning after the 0 flag leaves nothing further for the
        // reader to expect.
        val goodInfo = this.goodInfo
        if (goodInfo == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        // The nested entity is written inline with its own writer, matching
        // GoodsEntity.CREATOR.createFromParcel in the constructor rather than a readParcelable
        // call.
        goodInfo.writeToParcel(parcel, flags)
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds Parcelables through a static CREATOR field, and naming the companion
     * CREATOR exposes it as one.
     */
    companion object CREATOR : Parcelable.Creator<PayRetentionConfig> {
        override fun createFromParcel(parcel: Parcel): PayRetentionConfig {
            return PayRetentionConfig(parcel)
        }

        /**
         * Used when a Parcel reads an array of these, so the slots start out null.
         */
        override fun newArray(size: Int): Array<PayRetentionConfig?> {
            return arrayOfNulls(size)
        }
    }
}
