/*
 * Carries the coin figures returned after a spend: the amount deducted, the usable balance left
 * and the total. It parcels them as three flag-and-value pairs in that order, and each nullable
 * field keeps its null across the round trip.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import annotations.Entity
@Entity
data class GoldCostBean(
    //扣除金币数量
    @SerializedName("expend_gold_num")
    var expendGoldNum: Int? = 0,
    //消费后剩余可用金币
    @SerializedName("usable_gold_coin")
    var usableGoldCoin: Int? = 0,
    //总金币数量
    @SerializedName("total_gold_coin")
    var total_gold_coin: Int? = 0,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable value is written as a presence flag followed by the value
        val expendGoldNum = this.expendGoldNum
        // For example, expendGoldNum = 5 writes 1, 5, while null writes only 0. A set field
        // therefore takes two int slots and a null field takes one.
        if (expendGoldNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(expendGoldNum)
        }
        val usableGoldCoin = this.usableGoldCoin
        if (usableGoldCoin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(usableGoldCoin)
        }
        val total_gold_coin = this.total_gold_coin
        if (total_gold_coin == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(total_gold_coin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldCostBean> {
        override fun createFromParcel(parcel: Parcel): GoldCostBean {
            // Kotlin evaluates arguments left to right, so each argument reads its flag first and
            // reads its value only when the flag is nonzero. The third argument reverses the
            // condition but means the same thing.
            return GoldCostBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
            )
        }

        override fun newArray(size: Int): Array<GoldCostBean?> {
            return Array(size) { null }
        }
    }
}
