/*
 * Holds one example entry decoded from JSON by Gson, exposes derived settings for building a
 * feature request, and flattens itself into an Android Parcel so it can be passed between
 * components. Most derived properties read a preset value first and fall back to the nested
 * AiClassifySubclass, skipping zero numbers and blank strings, so a value set on either level is
 * found. toFeatureRouteParam and buildExampleDetailFeatureRouteParam copy fields and these derived
 * values into a FeatureRouteParam that also carries the item itself. writeToParcel and
 * Creator.createFromParcel must walk the fields in exactly the same order, which is also the
 * constructor's parameter order.
 */
package com.yt.aispeed.data.entity.example

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.smart.adapter.interf.SmartFragmentTypeExEntity
import com.yt.aispeed.data.entity.AiClassifySubclass
import com.yt.aispeed.data.entity.PresetWords
import com.yt.aispeed.data.entity.SizeEntity
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.router.JumpSource
import annotations.Entity
/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can use it, leaving absent JSON keys at these defaults, while an explicit JSON null still stores
 * null. userCreateType has no SerializedName, so it maps to a JSON key spelled exactly like the
 * field name. Adding or reordering a parameter requires the same change in writeToParcel and in
 * createFromParcel, which passes its arguments by position.
 */
@Keep
@Entity
class ExampleItem(
    @SerializedName("admin_nickname") var adminNickname: String? = "",
    @SerializedName("admin_uid") var adminUid: String? = "",
    @SerializedName("cover") var cover: String? = "",
    @SerializedName("image_url") var imageUrl: String? = "",
    @SerializedName("created_at") var createdAt: String? = "",

    @SerializedName("description") var description: String? = "",
    @SerializedName("id") var id: Int? = 0,
    @SerializedName("is_enabled") var isEnabled: Int? = 0,

    @SerializedName("name") var name: String? = "",
    @SerializedName("sort") var sort: Int? = 0,
    @SerializedName("template_name") var templateName: String? = "",

    @SerializedName("template_type") var templateType: Int? = 0,
    @SerializedName("updated_at") var updatedAt: String? = "",
    @SerializedName("usage_count") var usageCount: Int? = 0,
    @SerializedName("usage_count_basic") var usageCountBasic: Int? = 0,
    @SerializedName("video_url") var videoUrl: String? = "",
    @SerializedName("acs_id") var acsId: Int? = null,
    @SerializedName("device_type") var deviceType: Int? = null,
    @SerializedName("remark") var remark: String? = null,
    @SerializedName("img_info") var imgInfo: SizeEntity? = null,
    @SerializedName("video_info") var videoInfo: SizeEntity? = null,
    @SerializedName("preset_words") var presetWords: PresetWords? = null,
    @SerializedName("ai_classify_subclass") var aiClassifySubclass: AiClassifySubclass? = null,
    @SerializedName("show_image") var showImage: String? = null,
    @SerializedName("usage_count_desc") var usageCountDesc: String? = null,
    @SerializedName("show_video") var showVideo: String? = null,
    @SerializedName("left_image") var leftImage: String? = null,
    @SerializedName("right_image") var rightImage: String? = null,
    @SerializedName("generate_type") var generateType: Int? = null,
    @SerializedName("image_size") var imageSize: String? = null,
    @SerializedName("video_material_id") var videoMaterialId: Int? = null,
    @SerializedName("is_collect") var isCollect: Boolean = false,
    @SerializedName("type") var type: Int? = null,
    @SerializedName("is_selected") var isSelected: Int? = null,
    @SerializedName("location_id") var locationId: Int? = 0,
    @SerializedName("ref_image_multi") var refImageMulti: List<String>? = null,
    @SerializedName("favorites_num") var favoritesNum: Int? = 0,
    @SerializedName("ai_model_config_id") var aiModelConfigId: Int? = null,
    @SerializedName("duration") var duration: String? = null,
    @SerializedName("clarity") var clarity: String? = null,
    @SerializedName("category_id") var categoryId: Int? = null,
    var userCreateType: Int? = null,
) : SmartFragmentTypeExEntity(), Parcelable {

    // Always returns 1, the code of the only ExampleFragmentType constant, whatever the item's own
    // type or templateType holds.
    override fun getFragmentType(): Int {
        return ExampleFragmentType.VIDEO_OR_IMAGE.code
    }

    // Unlike the other preset getters this applies no blank check, so an empty decLoc in
    // presetWords is returned instead of falling through to the subclass.
    val presetWordsDecLoc: String?
        get() = presetWords?.decLoc ?: aiClassifySubclass?.presetWordsDecLoc

    // Order of preference is presetWords, then this item's own aiModelConfigId, then the subclass
    // preset, treating 0 as unset at each step. Example: presetWords.aiModelConfigId = 0 and
    // aiModelConfigId = 7 gives 7; when all are null or 0 the result is 0, so callers never see
    // null.
    val defaultAiModelConfigId: Int
        get() {
            val presetModelId = presetWordsAiModelConfigId?.takeIf { it != 0 }
            if (presetModelId != null) {
                return presetModelId
            }
            return aiModelConfigId?.takeIf { it != 0 }
                ?: aiClassifySubclass?.presetWordsAiModelConfigId?.takeIf { it != 0 }
                ?: 0
        }

    // Pattern for the string getters below: a null or blank preset value falls through to the
    // subclass, and null is returned when neither has text. Example: presetWords.size = "  " with
    // a subclass size of "a" returns "a".
    val presetWordsVideoSize: String?
        get() = presetWords?.size?.takeIf { it.isNotBlank() }
            ?: aiClassifySubclass?.presetWordsVideoSize?.takeIf { it.isNotBlank() }

    val presetWordsRegion: String?
        get() = presetWords?.region?.takeIf { it.isNotBlank() }
            ?: aiClassifySubclass?.presetWords?.region?.takeIf { it.isNotBlank() }

    val presetWordsLang: String?
        get() = presetWords?.lang?.takeIf { it.isNotBlank() }
            ?: aiClassifySubclass?.presetWords?.lang?.takeIf { it.isNotBlank() }

    // Numeric getters treat 0 the same as null, so a preset style of 0 defers to the subclass, and
    // null comes back when both are 0 or missing.
    val presetWordsVideoStyle: Int?
        get() = presetWords?.style?.takeIf { it != 0 }
            ?: aiClassifySubclass?.presetWordsVideoStyle?.takeIf { it != 0 }

    val presetWordsMusicId: Int?
        get() = presetWords?.musicId?.takeIf { it != 0 }
            ?: aiClassifySubclass?.presetWordsMusicId?.takeIf { it != 0 }

    val presetWordsTimbreId: Int?
        get() = presetWords?.timbreId?.takeIf { it != 0 }
            ?: aiClassifySubclass?.presetWordsTimbreId?.takeIf { it != 0 }

    // Adds a middle step: the item's own clarity field is checked after presetWords and before the
    // subclass, each needing non-blank text to be chosen.
    val presetWordsVideoClarity: String?
        get() = presetWords?.clarity?.takeIf { it.isNotBlank() }
            ?: clarity?.takeIf { it.isNotBlank() }
            ?: aiClassifySubclass?.presetWordsVideoClarity?.takeIf { it.isNotBlank() }

    // Same three-step order as presetWordsVideoClarity, with the item's own duration as the middle
    // fallback.
    val presetWordsVideoDuration: String?
        get() = presetWords?.duration?.takeIf { it.isNotBlank() }
            ?: duration?.takeIf { it.isNotBlank() }
            ?: aiClassifySubclass?.presetWordsVideoDuration?.takeIf { it.isNotBlank() }

    val presetWordsAiModelName: String?
        get() = presetWords?.aiModelName?.takeIf { it.isNotBlank() }
            ?: aiClassifySubclass?.presetWords?.aiModelName?.takeIf { it.isNotBlank() }

    // Reads presetWords only, with no subclass fallback; defaultAiModelConfigId builds on this and
    // supplies the other sources.
    val presetWordsAiModelConfigId: Int?
        get() = presetWords?.aiModelConfigId?.takeIf { it != 0 }

    // A non-null presetWords value is returned as is, with no zero or blank filter, so only null
    // defers to the subclass.
    val presetWordsOutputSoundValue: Int?
        get() = presetWords?.isSupportOutputSound ?: aiClassifySubclass?.presetWordsOutputSoundValue

    // Same 0-as-unset rule as the other numeric getters; null when neither level has a non-zero
    // category.
    val mainProductCategory: Int?
        get() = presetWords?.mainProductCategory?.takeIf { it != 0 }
            ?: aiClassifySubclass?.presetWordsMainProductCategory?.takeIf { it != 0 }

    // cover is used only when non-empty, so the default "" falls back to imageUrl; a
    // whitespace-only cover is still returned, and a null imageUrl yields "" so the result is
    // never null.
    val displayImageUrl: String
        get() = cover?.takeIf { it.isNotEmpty() } ?: imageUrl ?: ""

    // Drops null and blank entries and turns a missing list into an empty one. Example: ["a", "",
    // " "] becomes ["a"].
    val exampleImageList: List<String>
        get() = refImageMulti?.mapNotNull { url ->
            url.takeIf { !it.isNullOrBlank() }
        } ?: emptyList()

    // Returns 0 rather than null when neither level has a non-zero id.
    val pelraVikUserImagesId: Int
        get() = presetWords?.userImagesId?.takeIf { it != 0 }
            ?: aiClassifySubclass?.presetWords?.userImagesId?.takeIf { it != 0 }
            ?: 0

    // Starts from toFeatureRouteParam and then overrides two fields. loc falls back to "paste"
    // only when presetWordsDecLoc is null, not when it is empty. acsId prefers the subclass id
    // over the item's own acsId, unlike toFeatureRouteParam, which uses acsId alone.
    fun buildExampleDetailFeatureRouteParam(source: JumpSource?): FeatureRouteParam {
        return toFeatureRouteParam(source).apply {
            loc = presetWordsDecLoc ?: "paste"
            // Inside apply a bare acsId names the FeatureRouteParam property, so this@ExampleItem
            // is needed to read the item's own field.
            acsId = aiClassifySubclass?.id ?: this@ExampleItem.acsId ?: 0
        }
    }

    // Nulls become fixed defaults: templateType -1, ids and musicId 0, strings "", jumpSource
    // UNKNOWN. imgUrl takes cover directly rather than displayImageUrl, so an item with only
    // imageUrl passes "". The item itself travels in exampleItem.
    fun toFeatureRouteParam(
        jumpSource: JumpSource? = null,
        hasExtra: Boolean = true
    ): FeatureRouteParam {
        return FeatureRouteParam(
            featureTypeId = templateType ?: -1,
            acsId = acsId ?: 0,
            jumpSource = jumpSource ?: JumpSource.UNKNOWN,
            hasExtra = hasExtra,
            description = description ?: "",
            videoPath = videoUrl ?: "",
            imagePath = cover ?: "",
            musicId = presetWordsMusicId ?: 0,
            materialVideoId = videoMaterialId ?: 0,
            exampleItem = this
        )
    }

    // Returns 0, declaring no file descriptors among the parcelled contents.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString records null distinctly from text, so String? fields need no presence flag.
        dest.writeString(adminNickname)
        dest.writeString(adminUid)
        dest.writeString(cover)
        dest.writeString(imageUrl)
        dest.writeString(createdAt)
        dest.writeString(description)
        val id = this.id
        // Example: id = 5 writes 1 then 5, while null writes a single 0, so the parcel's length
        // varies with how many fields are null.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        val isEnabled = this.isEnabled
        if (isEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isEnabled)
        }
        dest.writeString(name)
        val sort = this.sort
        if (sort == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sort)
        }
        dest.writeString(templateName)
        val templateType = this.templateType
        if (templateType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(templateType)
        }
        dest.writeString(updatedAt)
        val usageCount = this.usageCount
        if (usageCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(usageCount)
        }
        val usageCountBasic = this.usageCountBasic
        if (usageCountBasic == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(usageCountBasic)
        }
        dest.writeString(videoUrl)
        val acsId = this.acsId
        if (acsId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(acsId)
        }
        val deviceType = this.deviceType
        if (deviceType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deviceType)
        }
        dest.writeString(remark)
        val imgInfo = this.imgInfo
        if (imgInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its own fields directly after the flag, so after reading 1
            // the reader must call SizeEntity.CREATOR.createFromParcel rather than readParcelable.
            imgInfo.writeToParcel(dest, flags)
        }
        val videoInfo = this.videoInfo
        if (videoInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            videoInfo.writeToParcel(dest, flags)
        }
        val presetWords = this.presetWords
        if (presetWords == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            presetWords.writeToParcel(dest, flags)
        }
        // Unlike the three nested objects above, aiClassifySubclass goes through writeParcelable,
        // which records its class name and handles null itself; the reader therefore uses
        // readParcelable for it.
        dest.writeParcelable(aiClassifySubclass, flags)
        dest.writeString(showImage)
        dest.writeString(usageCountDesc)
        dest.writeString(showVideo)
        dest.writeString(leftImage)
        dest.writeString(rightImage)
        val generateType = this.generateType
        if (generateType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(generateType)
        }
        dest.writeString(imageSize)
        val videoMaterialId = this.videoMaterialId
        if (videoMaterialId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videoMaterialId)
        }
        // isCollect is non-nullable, so it is a bare 1 or 0 with no presence flag, and the reader
        // takes any non-zero int as true.
        dest.writeInt(if (isCollect) 1 else 0)
        val type = this.type
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        val isSelected = this.isSelected
        if (isSelected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isSelected)
        }
        val locationId = this.locationId
        if (locationId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(locationId)
        }
        // writeStringList marks a null list distinctly, so createStringArrayList restores null
        // rather than an empty list.
        dest.writeStringList(refImageMulti)
        val favoritesNum = this.favoritesNum
        if (favoritesNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(favoritesNum)
        }
        val aiModelConfigId = this.aiModelConfigId
        if (aiModelConfigId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(aiModelConfigId)
        }
        dest.writeString(duration)
        dest.writeString(clarity)
        val categoryId = this.categoryId
        if (categoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categoryId)
        }
        val userCreateType = this.userCreateType
        if (userCreateType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userCreateType)
        }
    }

    // Rebuilds an ExampleItem from a Parcel; Android reaches it through the companion's CREATOR
    // field.
    class Creator : Parcelable.Creator<ExampleItem> {
        /**
         * Arguments are positional and each read consumes the parcel in writeToParcel's order; for
         * a nullable Int the first readInt is the presence flag and the second, evaluated only
         * when the flag is not 0, is the value. Any mismatch shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): ExampleItem {
            return ExampleItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else SizeEntity.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SizeEntity.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PresetWords.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ExampleItem::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, used when a Parcel reads an
         * array of ExampleItem.
         */
        override fun newArray(size: Int): Array<ExampleItem?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField exposes CREATOR as a static field, which Android's Parcel looks up by that name
    // when unparcelling this class.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExampleItem> = Creator()
    }

    // Single constant whose code 1 is what getFragmentType returns.
    enum class ExampleFragmentType(val code: Int) {
        VIDEO_OR_IMAGE(1)
    }

    // Maps each example kind to a fixed integer code: HOT 0, NEW 1, OTHER 2.
    enum class ExampleType(val code: Int) {
        HOT(0),
        NEW(1),
        OTHER(2)
    }
}
