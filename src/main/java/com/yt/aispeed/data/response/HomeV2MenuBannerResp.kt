/*
 * Holds the V2 home menu banner payload that Gson fills from the banner_list JSON key, and
 * flattens it into an Android Parcel and back. The outer type writes a presence int and then lets
 * the nested MenuResp write its three entity lists inline. Its creator reads the same flag before
 * handing the parcel to MenuResp.CREATOR. MenuResp writes homePage, homePageOne and homePageTwo in
 * that fixed order, each as a flag, a size and the items, and its creator reads them in the same
 * order, so writer and reader must change together.
 */
package com.yt.aispeed.data.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.yt.aispeed.data.entity.HomeMenuEntity

import annotations.Entity
/**
 * V2版本首页菜单banner
 */
@Keep
@Entity
data class HomeV2MenuBannerResp(
    @SerializedName("banner_list")
    var bannerList: MenuResp? = null
):Parcelable {
    /**
     * Three optional menu lists, one per JSON key; null and empty stay distinct across a parcel
     * round trip, since null writes only flag 0 while an empty list writes flag 1 and size 0.
     */
    @Keep
    @Entity
    data class MenuResp(
        @SerializedName("home_page")
        var homePage: MutableList<HomeMenuEntity>? = null,
        @SerializedName("home_page_one")
        var homePageOne: MutableList<HomeMenuEntity>? = null,
        @SerializedName("home_page_two")
        var homePageTwo: MutableList<HomeMenuEntity>? = null
    ) : Parcelable {

        // Each list: presence flag (0/1), then size and the items
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Each list is copied into a local val so Kotlin can smart-cast it to non-null; a var
            // property could change between the null check and the loop.
            val homePage = this.homePage
            if (homePage == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(homePage.size)
                for (entity in homePage) {
                    // Items are written inline with no class marker, so the reader must call
                    // HomeMenuEntity.CREATOR directly, and that creator has to consume exactly
                    // what this call writes.
                    entity.writeToParcel(dest, flags)
                }
            }
            val homePageOne = this.homePageOne
            if (homePageOne == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(homePageOne.size)
                for (entity in homePageOne) {
                    entity.writeToParcel(dest, flags)
                }
            }
            val homePageTwo = this.homePageTwo
            if (homePageTwo == null) {
                dest.writeInt(0)
                // This early return works only because homePageTwo is the last field written; a
                // field added after it would be skipped whenever this list is null.
                return
            }
            dest.writeInt(1)
            dest.writeInt(homePageTwo.size)
            for (entity in homePageTwo) {
                entity.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<MenuResp> {
            override fun createFromParcel(parcel: Parcel): MenuResp {
                // Example: homePage [a, b], homePageOne null and homePageTwo empty are written as
                // 1, 2, a, b, 0, 1, 0, and this creator reads them back as a two-item list, null
                // and an empty list.
                val homePage: ArrayList<HomeMenuEntity>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The size read from the parcel sets the initial capacity; a negative value
                    // would make the ArrayList constructor throw.
                    val list = ArrayList<HomeMenuEntity>(size)
                    for (i in 0 until size) {
                        list.add(HomeMenuEntity.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val homePageOne: ArrayList<HomeMenuEntity>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<HomeMenuEntity>(size)
                    for (i in 0 until size) {
                        list.add(HomeMenuEntity.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val homePageTwo: ArrayList<HomeMenuEntity>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<HomeMenuEntity>(size)
                    for (i in 0 until size) {
                        list.add(HomeMenuEntity.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                return MenuResp(homePage, homePageOne, homePageTwo)
            }

            override fun newArray(size: Int): Array<MenuResp?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MenuResp> = Creator()
        }
    }

    // Presence flag (0/1), then the banner list content
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val bannerList = this.bannerList
        if (bannerList == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        // MenuResp writes no class marker, so the creator below must call MenuResp.CREATOR itself
        // straight after reading the flag.
        bannerList.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HomeV2MenuBannerResp> {
        override fun createFromParcel(parcel: Parcel): HomeV2MenuBannerResp {
            // A 0 flag gives a null bannerList; any other value hands the rest of the parcel to
            // MenuResp.CREATOR.
            return HomeV2MenuBannerResp(
                if (parcel.readInt() == 0) null else MenuResp.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<HomeV2MenuBannerResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeV2MenuBannerResp> = Creator()
    }
}
