package com.yt.aispeed.data.entity.feature

import android.os.Parcel
import android.os.Parcelable

import com.yt.aispeed.data.entity.InspirationEntity
import com.yt.aispeed.data.entity.UserDubLogsEntity
import com.yt.aispeed.data.entity.VipGenerateWaitDescMode
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.entity.works.WorksInspirationPreview
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.data.request.pelravik.PelraVikDanceBloggerCreateParam
import com.yt.aispeed.data.request.pelravik.PelraVikSaleAnchorCreateParam
import com.yt.aispeed.data.request.pelravik.PelraVikSaleVideoCreateParam
import com.yt.aispeed.data.request.pelravik.PelraVikStoreVisitVideoCreateParam
import com.yt.aispeed.data.request.pelravik.SaleHotReplicaCreateParam
import com.yt.aispeed.router.JumpSource

import java.util.ArrayList

import kotlinx.parcelize.parcelableCreator

import annotations.Entity

/**
 * 功能跳转参数
 */
@Entity
data class FeatureRouteParam(
    var featureTypeId: Int,
    var acsId: Int = 0,
    // 跳转来源
    var jumpSource: JumpSource = JumpSource.UNKNOWN,
    // 跳转是否有额外处理
    var hasExtra: Boolean = false,
    // 描述词
    var description: String = "",
    // 视频路径
    var videoPath: String = "",
    // 图片路径
    var imagePath: String = "",
    // 图片尺寸
    var imageSize: String = "",
    // 音乐id
    var musicId: Int = 0,
    // 输入类型，默认 paste
    var loc: String = "paste",
    var userDubLogsEntity: UserDubLogsEntity? = null,
    // 关联词id
    var relationWordsId: Int? = null,
    // 素材图片id
    var materialImageId: Int = 0,
    // 素材视频id
    var materialVideoId: Int = 0,
    // 作品
    var work: MyWorks? = null,
    // 示例条目
    var exampleItem: ExampleItem? = null,
    // 生成参数
    var requestParam: CreateCommonParam? = null,
    // PelraVik 主播带货创作参数
    var pelraVikSaleAnchorCreateParam: PelraVikSaleAnchorCreateParam? = null,
    // PelraVik 舞蹈博主创作参数
    var pelraVikDanceBloggerCreateParam: PelraVikDanceBloggerCreateParam? = null,
    // PelraVik 卖货短视频创作参数
    var pelraVikSaleVideoCreateParam: PelraVikSaleVideoCreateParam? = null,
    // PelraVik 爆款翻拍创作参数
    var saleHotReplicaCreateParam: SaleHotReplicaCreateParam? = null,
    // PelraVik 探店视频创作参数
    var pelraVikStoreVisitVideoCreateParam: PelraVikStoreVisitVideoCreateParam? = null,
    var vipGenerateWaitDescMode: VipGenerateWaitDescMode = VipGenerateWaitDescMode.DEFAULT,
    // 携带灵感
    var routePreviewInspiration: InspirationEntity? = null,
    // 预览列表
    var routePreviewList: List<WorksInspirationPreview>? = null
) : Parcelable {

    // 依次取第一个非空白的文本或提示词，都没有时取描述词
    val requestParamContent: String
        get() {
            // The getter is evaluated on every read from the current fields. It is declared
            // outside the constructor, so it is neither parceled nor part of equals, hashCode or
            // copy. Sources are tried in a fixed order and blank strings are skipped, so with text
            // "  " and content "hi" the result is "hi".
            requestParam?.text?.takeIf { it.isNotBlank() }?.let { return it }
            requestParam?.content?.takeIf { it.isNotBlank() }?.let { return it }
            pelraVikSaleAnchorCreateParam?.prompt?.takeIf { it.isNotBlank() }?.let { return it }
            pelraVikDanceBloggerCreateParam?.prompt?.takeIf { it.isNotBlank() }?.let { return it }
            pelraVikSaleVideoCreateParam?.prompt?.takeIf { it.isNotBlank() }?.let { return it }
            saleHotReplicaCreateParam?.prompt?.takeIf { it.isNotBlank() }?.let { return it }
            pelraVikStoreVisitVideoCreateParam?.prompt?.takeIf { it.isNotBlank() }?.let { return it }
            // A blank description such as "   " is mapped to an empty string, so callers never
            // receive whitespace-only text.
            return if (description.isNotBlank()) description else ""
        }

    /**
     * Naming the companion CREATOR gives the class a static field of that name, which is where
     * Android looks up the creator when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<FeatureRouteParam> {
        /**
         * Fields are read in exactly the order writeToParcel writes them. Any shift in position or
         * type makes every later read consume the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): FeatureRouteParam {
            val featureTypeId = parcel.readInt()
            val acsId = parcel.readInt()
            // JumpSource takes its own bytes through its creator, matching
            // jumpSource.writeToParcel on the write side.
            val jumpSource = JumpSource.CREATOR.createFromParcel(parcel)
            // The flag is stored as an int; writeToParcel uses 1 and 0, and any nonzero value
            // reads as true.
            val hasExtra = parcel.readInt() != 0
            // The non-null assertion holds because these String properties are non-nullable and
            // are always written with writeString. A null string in this slot throws
            // NullPointerException.
            val description = parcel.readString()!!
            val videoPath = parcel.readString()!!
            val imagePath = parcel.readString()!!
            val imageSize = parcel.readString()!!
            val musicId = parcel.readInt()
            val loc = parcel.readString()!!
            // Each nullable object is preceded by a presence int: 0 means null, otherwise the
            // object's own bytes follow.
            val userDubLogsEntity =
                if (parcel.readInt() == 0) null else UserDubLogsEntity.CREATOR.createFromParcel(parcel)
            // The presence flag keeps null distinct from an id of 0. A present 0 is written as 1
            // then 0 and reads back as 0.
            val relationWordsId = if (parcel.readInt() == 0) null else parcel.readInt()
            val materialImageId = parcel.readInt()
            val materialVideoId = parcel.readInt()
            val work =
                if (parcel.readInt() == 0) null else parcelableCreator<MyWorks>().createFromParcel(parcel)
            val exampleItem =
                if (parcel.readInt() == 0) null else ExampleItem.CREATOR.createFromParcel(parcel)
            val requestParam =
                if (parcel.readInt() == 0) null else CreateCommonParam.CREATOR.createFromParcel(parcel)
            val pelraVikSaleAnchorCreateParam =
                if (parcel.readInt() == 0) null else PelraVikSaleAnchorCreateParam.CREATOR.createFromParcel(
                    parcel
                )
            val pelraVikDanceBloggerCreateParam =
                if (parcel.readInt() == 0) null else PelraVikDanceBloggerCreateParam.CREATOR.createFromParcel(
                    parcel
                )
            val pelraVikSaleVideoCreateParam =
                if (parcel.readInt() == 0) null else PelraVikSaleVideoCreateParam.CREATOR.createFromParcel(
                    parcel
                )
            val saleHotReplicaCreateParam =
                if (parcel.readInt() == 0) null else parcelableCreator<SaleHotReplicaCreateParam>().createFromParcel(
                    parcel
                )
            val pelraVikStoreVisitVideoCreateParam =
                if (parcel.readInt() == 0) null else PelraVikStoreVisitVideoCreateParam.CREATOR.createFromParcel(
                    parcel
                )
            // The enum travels by constant name. valueOf throws IllegalArgumentException if the
            // name matches no constant of VipGenerateWaitDescMode.
            val vipGenerateWaitDescMode = VipGenerateWaitDescMode.valueOf(parcel.readString()!!)
            val routePreviewInspiration =
                if (parcel.readInt() == 0) null else InspirationEntity.CREATOR.createFromParcel(parcel)
            // The list layout is a presence flag, then a count, then that many elements. This
            // keeps a null list distinct from an empty one.
            val routePreviewList =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // A count of 0 yields an empty ArrayList, not null. Preallocating the capacity
                    // avoids regrowth while adding.
                    ArrayList<WorksInspirationPreview>(size).apply {
                        repeat(size) {
                            add(WorksInspirationPreview.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            // Named arguments make constructor parameter order irrelevant here, but the read order
            // above must still mirror the write order.
            return FeatureRouteParam(
                featureTypeId = featureTypeId,
                acsId = acsId,
                jumpSource = jumpSource,
                hasExtra = hasExtra,
                description = description,
                videoPath = videoPath,
                imagePath = imagePath,
                imageSize = imageSize,
                musicId = musicId,
                loc = loc,
                userDubLogsEntity = userDubLogsEntity,
                relationWordsId = relationWordsId,
                materialImageId = materialImageId,
                materialVideoId = materialVideoId,
                work = work,
                exampleItem = exampleItem,
                requestParam = requestParam,
                pelraVikSaleAnchorCreateParam = pelraVikSaleAnchorCreateParam,
                pelraVikDanceBloggerCreateParam = pelraVikDanceBloggerCreateParam,
                pelraVikSaleVideoCreateParam = pelraVikSaleVideoCreateParam,
                saleHotReplicaCreateParam = saleHotReplicaCreateParam,
                pelraVikStoreVisitVideoCreateParam = pelraVikStoreVisitVideoCreateParam,
                vipGenerateWaitDescMode = vipGenerateWaitDescMode,
                routePreviewInspiration = routePreviewInspiration,
                routePreviewList = routePreviewList
            )
        }

        /**
         * Android uses this for typed arrays of the parcelable. Slots start as null and are filled
         * by the caller.
         */
        override fun newArray(size: Int): Array<FeatureRouteParam?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout written here is the contract createFromParcel reads. A new field must be added at
     * the same position on both sides, with the same null-flag scheme.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(featureTypeId)
        parcel.writeInt(acsId)
        // The nested object writes directly into the same parcel with no length prefix, so its
        // reader must consume exactly what it writes.
        jumpSource.writeToParcel(parcel, flags)
        parcel.writeInt(if (hasExtra) 1 else 0)
        parcel.writeString(description)
        parcel.writeString(videoPath)
        parcel.writeString(imagePath)
        parcel.writeString(imageSize)
        parcel.writeInt(musicId)
        parcel.writeString(loc)
        if (userDubLogsEntity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because a mutable class property cannot be smart-cast after the
            // null check. The check above makes the value non-null on this single thread.
            userDubLogsEntity!!.writeToParcel(parcel, flags)
        }
        // This is the same flag-then-value scheme used for objects, applied to a boxed Int.
        if (relationWordsId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(relationWordsId!!)
        }
        parcel.writeInt(materialImageId)
        parcel.writeInt(materialVideoId)
        if (work == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            work!!.writeToParcel(parcel, flags)
        }
        if (exampleItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            exampleItem!!.writeToParcel(parcel, flags)
        }
        if (requestParam == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            requestParam!!.writeToParcel(parcel, flags)
        }
        if (pelraVikSaleAnchorCreateParam == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pelraVikSaleAnchorCreateParam!!.writeToParcel(parcel, flags)
        }
        if (pelraVikDanceBloggerCreateParam == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pelraVikDanceBloggerCreateParam!!.writeToParcel(parcel, flags)
        }
        if (pelraVikSaleVideoCreateParam == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pelraVikSaleVideoCreateParam!!.writeToParcel(parcel, flags)
        }
        if (saleHotReplicaCreateParam == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            saleHotReplicaCreateParam!!.writeToParcel(parcel, flags)
        }
        if (pelraVikStoreVisitVideoCreateParam == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pelraVikStoreVisitVideoCreateParam!!.writeToParcel(parcel, flags)
        }
        // Writing the name rather than the ordinal means reordering the enum constants does not
        // change what is read back. Renaming a constant, however, breaks valueOf on read.
        parcel.writeString(vipGenerateWaitDescMode.name)
        if (routePreviewInspiration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            routePreviewInspiration!!.writeToParcel(parcel, flags)
        }
        // Null writes only the 0 flag. An empty list writes 1 and a count of 0, so both states
        // survive the round trip.
        if (routePreviewList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the elements so the reader knows how many
            // WorksInspirationPreview entries to consume.
            parcel.writeInt(routePreviewList!!.size)
            routePreviewList!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
