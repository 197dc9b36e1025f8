/*
 * Holds one feature's pricing settings, as read from JSON by Gson, and turns them into a gold-coin
 * cost for a single use. getExpendGoldNum picks one of three private pricing rules by
 * memberGoldConsumptionType: by text length, by a flat per-use charge, or by a duration string.
 * Each rule replaces missing or too-small settings with defaults or floors, so the result is at
 * least 1. The entity is also Parcelable: writeToParcel and Creator.createFromParcel walk the same
 * fields in the same order with the same null-flag layout, so any added or reordered field must
 * change in both. equals and hashCode cover every constructor field.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import annotations.Entity
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.RoundingMode
import markers.PropertyMarker

// 功能子配置实体
@Entity
data class FeatureConfigEntity(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("template_type") var templateType: Int? = null,
    @SerializedName("no_member_available") var noMemberAvailable: Int? = null,
    @SerializedName("try_num") var tryNum: Int? = null,
    @SerializedName("member_gold_consumption_type") var memberGoldConsumptionType: Int? = null,
    @SerializedName("times_decr_gold_num") var timesDecrGoldNum: Int? = null,
    @SerializedName("gold_consumption_rule_by_word") var goldConsumptionRuleByWord: Int? = null,
    @property:PropertyMarker
    @SerializedName("consumed_gold_num_by_time") var consumedGoldNumByTime: String? = null,
    @SerializedName("ai_novel_gold_coin_base") var novelGoldCoinBase: Int? = null,
    @SerializedName("gold_cost_per80_words") var goldCostPer80Words: Int? = null,
    @SerializedName("ai_time_gold_coin_base") var timeGoldCoinBase: Int? = null,
    @SerializedName("gold_cost_per10_seconds") var goldCostPe10Seconds: Int? = null,
    @SerializedName("effect_video_type") var effectVideoType: List<Int>? = null
) : Parcelable {
    // 根据时长计算消耗金币
    private fun calculateByDuration(duration: String): Int {
        // 首先对视频时长处理
        val videoDuration =
            (try { BigDecimal(duration) } catch (e: Exception) { BigDecimal.ZERO }).let {
                // A positive fraction rounds up to the next whole unit, e.g. "25.3" becomes 26 and
                // "0.2" becomes 1. Zero, negative or unparsable input becomes 0 and takes the
                // early return below.
                if (it > BigDecimal.ZERO) it.setScale(0, RoundingMode.UP).toInt() else 0
            }
        // 使用API返回值计算消耗的金币数
        val timeGoldCoinBase = timeGoldCoinBase ?: 1
        // The base is the divisor below, so it is floored at 1 to avoid division by zero. A null
        // base also means 1.
        val validBaseCoin = if (timeGoldCoinBase < 1) 1 else timeGoldCoinBase

        val goldCostPer10Seconds = goldCostPe10Seconds ?: 5
        // A missing cost defaults to 5, and anything below 1 is raised to 1, so each block always
        // costs something.
        val validCostParts = if (goldCostPer10Seconds < 1) 1 else goldCostPer10Seconds

        val goldConsumptionRuleByWord = goldConsumptionRuleByWord ?: 1
        // Used only in the non-positive-duration case below. A missing or sub-1 value counts as 1.
        val validMinCost = if (goldConsumptionRuleByWord < 1) 1 else goldConsumptionRuleByWord

        if (videoDuration <= 0) {
            // With no usable duration, the charge is the larger of the minimum and one block's
            // cost, e.g. the defaults give max(1, 5) = 5.
            return maxOf(validMinCost, validCostParts)
        }
        // Counts base-sized blocks, rounded up: duration 26 with base 10 gives 3 blocks, and with
        // base 30 gives 1.
        val durationExceedMultiples =
            BigDecimal(videoDuration).divide(BigDecimal(validBaseCoin), 0, RoundingMode.UP).toInt()
        // For example, 3 blocks at cost 5 gives 15 coins.
        val calculatedGold = durationExceedMultiples * validCostParts
        return maxOf(calculatedGold, 1)
    }

    // 根据使用次数计算消耗的金币
    private fun calculateByUsageCount(): Int {
        // Copied to a local so the compiler can smart-cast the mutable property after the null
        // check.
        val timesDecrGoldNum = timesDecrGoldNum
        // A null, zero or negative per-use charge falls back to 1 coin.
        return if (timesDecrGoldNum == null || timesDecrGoldNum <= 0) 1 else timesDecrGoldNum
    }

    // 根据文本字数计算消耗金币
    private fun calculateByWordCount(textLength: Int): Int {
        // A missing base means 100 characters per block. Unlike the duration rule, this value is
        // not floored, so a zero or negative base is caught by the early return instead of
        // reaching the division.
        val novelGoldCoinBase = novelGoldCoinBase ?: 100
        val goldCostPer80Words = goldCostPer80Words ?: 2
        val validCostParts = if (goldCostPer80Words < 1) 1 else goldCostPer80Words
        val goldConsumptionRuleByWord = goldConsumptionRuleByWord ?: 1
        val validMinCost = if (goldConsumptionRuleByWord < 1) 1 else goldConsumptionRuleByWord
        // Empty text, or a base that cannot divide, charges the larger of the minimum and one
        // block's cost, e.g. the defaults give max(1, 2) = 2.
        if (textLength <= 0 || novelGoldCoinBase <= 0) {
            return maxOf(validMinCost, validCostParts)
        }
        // Integer division rounds down, so 250 characters with base 100 gives 2 blocks and the
        // remaining 50 add nothing.
        val rawMultiples = textLength / novelGoldCoinBase
        // Text shorter than one block still pays for one: 50 characters with base 100 is 1 block,
        // which is 2 coins at the default cost.
        val multiplesToApply = if (rawMultiples == 0) 1 else rawMultiples
        val calculatedGold = multiplesToApply * validCostParts
        return maxOf(calculatedGold, 1)
    }

    /**
     * Callers pass only the input their rule needs. With the default arguments, rules 1 and 3 both
     * take their empty-input branch and return the minimum charge.
     */
    fun getExpendGoldNum(textLength: Int = 0, duration: String = "0"): Int {
        // Any other value, including null, costs a flat 1 coin.
        return when (memberGoldConsumptionType) {
            // 按照文本字数计算
            1 -> calculateByWordCount(textLength)
            // 按照使用次数计算
            2 -> calculateByUsageCount()
            // 根据时长计算
            3 -> calculateByDuration(duration)

            else -> 1
        }
    }

    /**
     * Compares all fourteen constructor properties one by one. Lists compare by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureConfigEntity) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (templateType != other.templateType) return false
        if (noMemberAvailable != other.noMemberAvailable) return false
        if (tryNum != other.tryNum) return false
        if (memberGoldConsumptionType != other.memberGoldConsumptionType) return false
        if (timesDecrGoldNum != other.timesDecrGoldNum) return false
        if (goldConsumptionRuleByWord != other.goldConsumptionRuleByWord) return false
        if (consumedGoldNumByTime != other.consumedGoldNumByTime) return false
        if (novelGoldCoinBase != other.novelGoldCoinBase) return false
        if (goldCostPer80Words != other.goldCostPer80Words) return false
        if (timeGoldCoinBase != other.timeGoldCoinBase) return false
        if (goldCostPe10Seconds != other.goldCostPe10Seconds) return false
        if (effectVideoType != other.effectVideoType) return false
        return true
    }

    /**
     * Combines the same fields as equals with a multiplier of 31, so equal objects get equal
     * hashes. The Int fields added without hashCode() contribute their own value, which is what
     * Int.hashCode returns.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (templateType?.hashCode() ?: 0)
        result = 31 * result + (noMemberAvailable?.hashCode() ?: 0)
        result = 31 * result + (tryNum?.hashCode() ?: 0)
        result = 31 * result + (memberGoldConsumptionType?.hashCode() ?: 0)
        result = 31 * result + (timesDecrGoldNum?.hashCode() ?: 0)
        result = 31 * result + (goldConsumptionRuleByWord?.hashCode() ?: 0)
        result = 31 * result + (consumedGoldNumByTime?.hashCode() ?: 0)
        result = 31 * result + (novelGoldCoinBase ?: 0)
        result = 31 * result + (goldCostPer80Words ?: 0)
        result = 31 * result + (timeGoldCoinBase ?: 0)
        result = 31 * result + (goldCostPe10Seconds ?: 0)
        result = 31 * result + (effectVideoType?.hashCode() ?: 0)
        return result
    }

    // 可空整数写为标记(0/1)加值，列表写为标记、长度和各元素
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local copy allows a smart cast. The sequence of writes here is the parcel layout,
        // and createFromParcel must read in exactly this sequence.
        val id = id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        // writeString accepts null, so strings need no separate presence flag.
        dest.writeString(title)
        val templateType = templateType
        if (templateType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(templateType)
        }
        val noMemberAvailable = noMemberAvailable
        if (noMemberAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(noMemberAvailable)
        }
        val tryNum = tryNum
        if (tryNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tryNum)
        }
        val memberGoldConsumptionType = memberGoldConsumptionType
        if (memberGoldConsumptionType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(memberGoldConsumptionType)
        }
        val timesDecrGoldNum = timesDecrGoldNum
        if (timesDecrGoldNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(timesDecrGoldNum)
        }
        val goldConsumptionRuleByWord = goldConsumptionRuleByWord
        if (goldConsumptionRuleByWord == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(goldConsumptionRuleByWord)
        }
        dest.writeString(consumedGoldNumByTime)
        val novelGoldCoinBase = novelGoldCoinBase
        if (novelGoldCoinBase == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(novelGoldCoinBase)
        }
        val goldCostPer80Words = goldCostPer80Words
        if (goldCostPer80Words == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(goldCostPer80Words)
        }
        val timeGoldCoinBase = timeGoldCoinBase
        if (timeGoldCoinBase == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(timeGoldCoinBase)
        }
        val goldCostPe10Seconds = goldCostPe10Seconds
        if (goldCostPe10Seconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(goldCostPe10Seconds)
        }
        val effectVideoType = effectVideoType
        if (effectVideoType == null) {
            dest.writeInt(0)
            // This early return ends the write because the list is the last field. Anything
            // appended after it would not be written when the list is null.
            return
        }
        dest.writeInt(1)
        dest.writeInt(effectVideoType.size)
        for (value in effectVideoType) {
            dest.writeInt(value)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields back in the sequence writeToParcel wrote them. A 0 flag means null and uses up
     * only one int.
     */
    class Creator : Parcelable.Creator<FeatureConfigEntity> {
        override fun createFromParcel(parcel: Parcel): FeatureConfigEntity {
            // The condition reads the flag before the else branch reads the value, which matches
            // the write layout.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val title = parcel.readString()
            val templateType = if (parcel.readInt() == 0) null else parcel.readInt()
            val noMemberAvailable = if (parcel.readInt() == 0) null else parcel.readInt()
            val tryNum = if (parcel.readInt() == 0) null else parcel.readInt()
            val memberGoldConsumptionType = if (parcel.readInt() == 0) null else parcel.readInt()
            val timesDecrGoldNum = if (parcel.readInt() == 0) null else parcel.readInt()
            val goldConsumptionRuleByWord = if (parcel.readInt() == 0) null else parcel.readInt()
            val consumedGoldNumByTime = parcel.readString()
            val novelGoldCoinBase = if (parcel.readInt() == 0) null else parcel.readInt()
            val goldCostPer80Words = if (parcel.readInt() == 0) null else parcel.readInt()
            val timeGoldCoinBase = if (parcel.readInt() == 0) null else parcel.readInt()
            val goldCostPe10Seconds = if (parcel.readInt() == 0) null else parcel.readInt()
            // The list comes as a flag, then a size, then that many ints. ArrayList(size) only
            // presizes the capacity.
            var effectVideoType: ArrayList<Int>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                effectVideoType = ArrayList(size)
                var i = 0
                while (i != size) {
                    effectVideoType.add(parcel.readInt())
                    i++
                }
            }
            return FeatureConfigEntity(
                id, title, templateType, noMemberAvailable, tryNum, memberGoldConsumptionType,
                timesDecrGoldNum, goldConsumptionRuleByWord, consumedGoldNumByTime, novelGoldCoinBase,
                goldCostPer80Words, timeGoldCoinBase, goldCostPe10Seconds, effectVideoType
            )
        }

        /**
         * Builds typed arrays of this Parcelable for the framework, with every entry starting as
         * null.
         */
        override fun newArray(size: Int): Array<FeatureConfigEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureConfigEntity> = Creator()
    }
}
