/*
 * Home banner or menu item that Gson parses from snake_case JSON. It carries display data, version
 * bounds, a jump target and an optional nested example item. It is parceled field by field, and
 * each nullable Int and the nested ExampleItem is preceded by a 0/1 presence flag, so
 * createFromParcel has to read back in exactly the write order. The helper methods turn the item
 * into a FeatureRouteParam for navigation and use the nested example's own conversion when one is
 * present.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.router.JumpSource
import annotations.Entity
@Entity
class HomeMenuEntity(
    @SerializedName(value = "banner_image_path") var bannerImagePath: String? = "",
    @SerializedName(value = "banner_name") var bannerName: String? = "",
    @SerializedName(value = "banner_sort_order") var bannerSortOrder: Int? = 0,
    @SerializedName(value = "banner_type") var bannerType: Int? = 0,
    @SerializedName(value = "banner_url") var bannerUrl: String? = "",
    @SerializedName(value = "banner_min_version") var bannerMinVersion: String? = "",
    @SerializedName(value = "banner_max_version") var bannerMaxVersion: String? = "",
    @SerializedName(value = "jump_type") var jumpType: Int?=null,
    @SerializedName(value = "jump_route") var jumpRoute: String?=null,
    @SerializedName(value = "ai_classify_subclasses_id") var aiClassifySubclassesId: Int?=null,
    @SerializedName(value = "ai_example_detail_id") var aiExampleDetailId: Int?=null, // 实例ID
    @SerializedName(value = "ai_example_detail") var aiExampleDetail: ExampleItem?=null,
    @SerializedName(value = "banner_id") var bannerId: Int?=null,
    @SerializedName(value = "tag_url") var tagUrl: String?=null,
) : AiClassifySubclass() {

    /**
     * Write order: image path, name, sort order, type, url, min and max version, jump type, jump
     * route, classify subclass id, example id, example detail, banner id, tag url; any change here
     * must be mirrored in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerImagePath)
        parcel.writeString(bannerName)
        // Nullable Int pattern: null writes 0 alone, while a value such as 3 writes 1 and then 3.
        if (bannerSortOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bannerSortOrder!!)
        }
        if (bannerType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bannerType!!)
        }
        parcel.writeString(bannerUrl)
        parcel.writeString(bannerMinVersion)
        parcel.writeString(bannerMaxVersion)
        if (jumpType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(jumpType!!)
        }
        parcel.writeString(jumpRoute)
        if (aiClassifySubclassesId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(aiClassifySubclassesId!!)
        }
        if (aiExampleDetailId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(aiExampleDetailId!!)
        }
        // The nested item is written inline after a 1 flag, so ExampleItem's own field order sits
        // in the middle of this parcel.
        if (aiExampleDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            aiExampleDetail!!.writeToParcel(parcel, flags)
        }

        if (bannerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bannerId!!)
        }
        parcel.writeString(tagUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Declared as a companion named CREATOR so Android finds it as the static CREATOR field that
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<HomeMenuEntity> {
        override fun createFromParcel(parcel: Parcel): HomeMenuEntity {
            // Arguments are positional and map onto the constructor parameters in declaration
            // order, which matches the write order in writeToParcel.
            return HomeMenuEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },
                parcel.readInt().let {
                    // Flag 1 hands the parcel to ExampleItem.CREATOR, which reads the fields
                    // ExampleItem wrote before reading continues with the banner id.
                    if (it == 0) {
                        null
                    } else {
                        ExampleItem.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HomeMenuEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Uses the nested example's route parameters when aiExampleDetail exists and its conversion
     * gives a non-null result; otherwise falls back to the simple parameters built from this item.
     */
    fun toFeatureRouteParamByExample(jumpSource: JumpSource?): FeatureRouteParam {
        return aiExampleDetail?.toFeatureRouteParam(jumpSource)?:toSimpleFeatureRouterParam(jumpSource)
    }

    /**
     * Builds route parameters from the inherited templateType and aiClassifySubclassesId; for
     * example, a null templateType, subclass id 12 and a null source give templateType -1,
     * classifyId 12 and JumpSource.UNKNOWN.
     */
    fun toSimpleFeatureRouterParam(jumpSource: JumpSource? = null): FeatureRouteParam {
        return FeatureRouteParam(
            featureTypeId = templateType?:-1,
            acsId = aiClassifySubclassesId ?: 0,
            jumpSource = jumpSource?: JumpSource.UNKNOWN
        )
    }

    /**
     * Works like toSimpleFeatureRouterParam but prefers the inherited id for classifyId: id 7 with
     * subclass id 12 gives 7, a null id gives 12, and both null give 0.
     */
    fun toSimpleFeatureRouterParam2(jumpSource: JumpSource? = null): FeatureRouteParam {
        return FeatureRouteParam(
            featureTypeId = templateType?:-1,
            acsId = id ?: aiClassifySubclassesId ?: 0,
            jumpSource = jumpSource?: JumpSource.UNKNOWN
        )
    }

}
