/*
 * Holds a user account parsed from JSON through Gson's SerializedName keys, and lets it pass
 * between Android components as a Parcelable. Membership checks start at isVip, which reads
 * roleType and, for role "2", hands expireAt to isNotExpired. isNotExpired parses several time
 * formats and compares the result with the current clock. Trial and image lookups go to the nested
 * trialUsageInfo and userIpImages values, falling back to 0, false or null when those are absent.
 * writeToParcel and createFromParcel share one fixed field order, so they must always be changed
 * together.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.router.FeatureType
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import annotations.Entity
/**
 * Every constructor parameter has a default, so callers may omit any field, and all fields except
 * isShowServiceError are nullable. The older integer and string fields default to 0 and empty
 * text, while the later counters and flags default to null, which the parcel code keeps distinct
 * from 0.
 */
@Entity
data class AccountBean(
    @SerializedName("accumulated_gold_coin")
    var accumulatedGoldCoin: Int? = 0,
    @SerializedName("alipay_open_id")
    var alipayOpenId: String? = "",
    @SerializedName("app_idfa")
    var appIdfa: String? = "",
    @SerializedName("app_idfv")
    var appIdfv: String? = "",
    @SerializedName("app_version")
    var appVersion: String? = "",
    @SerializedName("apple_open_id")
    var appleOpenId: String? = "",
    @SerializedName("birthday")
    var birthday: String? = "",
    @SerializedName("channel")
    var channel: Int? = 0,
    @SerializedName("create_version")
    var createVersion: String? = "",
    @SerializedName("created_at")
    var createdAt: String? = "",
    @SerializedName("csj_bd_did")
    var csjBdDid: String? = "",
    @SerializedName("device_band")
    var deviceBand: String? = "",
    @SerializedName("device_identify")
    var deviceIdentify: String? = "",
    @SerializedName("device_model")
    var deviceModel: String? = "",
    @SerializedName("device_name")
    var deviceName: String? = "",
    @SerializedName("device_oaid")
    var deviceOaid: String? = "",
    @SerializedName("device_type")
    var deviceType: String? = "",
    @SerializedName("device_uuid")
    var deviceUuid: String? = "",
    @SerializedName("device_version")
    var deviceVersion: String? = "",
    @SerializedName("email")
    var email: String? = "",
    @SerializedName("email_verified_at")
    var emailVerifiedAt: String? = "",
    @SerializedName("equip_info")
    var equipInfo: String? = "",
    @SerializedName("experience_vip_day")
    var experienceVipDay: Int? = 0,
    @SerializedName("expire_at")
    var expireAt: String? = "",
    @SerializedName("expire_experience_vip_at")
    var expireExperienceVipAt: String? = "",
    @SerializedName("func_call_status")
    var funcCallStatus: Int? = 0,
    @SerializedName("has_experience_vip_chance")
    var hasExperienceVipChance: Int? = 0,
    @SerializedName("id")
    var id: Int? = 0,
    @SerializedName("identifier")
    var identifier: String? = "",
    @SerializedName("img")
    var img: String? = "",
    @SerializedName("is_worker")
    var isWorker: Int? = 0,
    @SerializedName("last_open_time")
    var lastOpenTime: String? = "",
    @SerializedName("last_open_version")
    var lastOpenVersion: String? = "",
    @SerializedName("mobile")
    var mobile: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("nickname")
    var nickname: String? = "",
    @SerializedName("order_count_money")
    var orderCountMoney: String? = "",
    @SerializedName("order_count_number")
    var orderCountNumber: Int? = 0,
    @SerializedName("register_channel")
    var registerChannel: Int? = 0,
    @SerializedName("role_type")
    var roleType: String? = "",
    @SerializedName("sex")
    var sex: Int? = 0,
    @SerializedName("status")
    var status: Int? = 0,
    @SerializedName("total_gold_coin")
    var totalGoldCoin: Int? = 0,
    @SerializedName("updated_at")
    var updatedAt: String? = "",
    @SerializedName("usable_gold_coin")
    var usableGoldCoin: Int? = 0,
    @SerializedName("weixin_openid")
    var weixinOpenid: String? = "",
    @SerializedName("weixin_unionid")
    var weixinUnionid: String? = "",
    @SerializedName("wx_firm_oper_userid")
    var wxFirmOperUserid: String? = "",
    @SerializedName("wx_firm_userid")
    var wxFirmUserid: String? = "",
    @SerializedName("invite_code")
    var inviteCode: String? = "",
    @SerializedName("use_gold_coin")
    var useGoldCoin: Int? = null,
    @SerializedName("use_deepseek_num")
    var useDeepseekNum: Int? = null,
    @SerializedName("home_dialog_num")
    var homeDialogNum: Int? = null,
    @SerializedName("create_story_video_num")
    var createStoryVideoNum: Int? = null,
    @SerializedName("article_creation_num")
    var articleCreationNum: Int? = null,
    @SerializedName("ai_mouth_video_num")
    var aiMouthVideoNum: Int? = null,
    @SerializedName("tucson_video_num")
    var tucsonVideoNum: Int? = null,
    @SerializedName("last_gold_give_time")
    var lastGoldGiveTime: String? = null,
    @SerializedName("give_gold_coin_num")
    var giveGoldCoinNum: Int? = null,
    @SerializedName("balance_num_arr")
    var trialUsageInfo: TrialUsageInfo? = null,
    @SerializedName("user_is_member")
    var userIsMember: Boolean? = null,
    @SerializedName("is_member_expired")
    var isMemberExpired: Int? = null,
    @SerializedName("should_disable_screenshot")
    var shouldDisableScreenshot: Int? = null,

    @SerializedName("is_bind_mobile")
    var isBindMobile: Boolean? = null,

    @SerializedName("user_ip_images")
    var userIpImages: List<UserIpImage>? = null,

    @SerializedName("is_show_service_error")
    var isShowServiceError: Boolean = false
) : Parcelable {
    // Prefers the image whose isDefaultFlag is true, and takes the first entry when none is
    // flagged. It returns null only when the list is null or empty.
    fun getDefaultUserIpImage(): UserIpImage? {
        return userIpImages?.find { it.isDefaultFlag } ?: userIpImages?.firstOrNull()
    }

    // Returns whatever count trialUsageInfo reports for the feature, or 0 when trialUsageInfo is
    // null or its lookup yields null.
    fun getUserTrialCount(type: FeatureType): Int {
        return trialUsageInfo?.getUserTrialCountByFeatureType(type) ?: 0
    }

    // True only for a non-null list with at least one element, so null and an empty list are
    // treated alike.
    fun hasUserIpImages(): Boolean {
        return !userIpImages.isNullOrEmpty()
    }

    /**
     * 判断某个过期时间字段是否未过期
     * 支持毫秒/秒时间戳、ISO 时间、yyyy-MM-dd 以及 yyyy-MM-dd HH:mm:ss
     */
    fun isNotExpired(expireAt: String?): Boolean {
        // Null, empty or whitespace-only input counts as expired, so a missing expiry never grants
        // access.
        if (expireAt.isNullOrBlank()) return false
        // Any parse or conversion failure in the branches below is caught and reported as expired
        // rather than thrown to the caller.
        return try {
            val now = Instant.now()
            val expire = when {
                // Branch order matters. Exactly 13 digits are read as epoch milliseconds and
                // exactly 10 digits as epoch seconds. Both tests run before the length-10 date
                // branch, because a 10-digit number would otherwise reach LocalDate.parse and
                // fail.
                expireAt.matches(Regex("^\\d{13}$")) ->
                    Instant.ofEpochMilli(expireAt.toLong())
                expireAt.matches(Regex("^\\d{10}$")) ->
                    Instant.ofEpochSecond(expireAt.toLong())
                // Any string containing T goes to Instant.parse, which expects an ISO-8601 instant
                // carrying a zone such as a trailing Z. A local date-time without a zone throws
                // and so yields false.
                expireAt.contains("T") -> {
                    Instant.parse(expireAt)
                }
                // A 10-character value that is not all digits is read as yyyy-MM-dd. The expiry is
                // moved to the last second of that day, so the whole final day still counts as
                // valid.
                expireAt.length == 10 -> {
                    val date = LocalDate.parse(expireAt)
                    // For example, a yyyy-MM-dd value becomes that day at 23:59:59, so a check
                    // made at 23:00 on that day still returns true.
                    val dateTime = date.atTime(23, 59, 59)
                    // Using systemDefault ties the result to the device's zone, so the same string
                    // can expire at different instants on devices set to different zones.
                    dateTime.atZone(ZoneId.systemDefault()).toInstant()
                }
                else -> {
                    // Everything else must match yyyy-MM-dd HH:mm:ss exactly and is read in the
                    // device's default zone. Any other layout throws, and the catch returns false.
                    val dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    val local = LocalDateTime.parse(expireAt, dtf)
                    local.atZone(ZoneId.systemDefault()).toInstant()
                }
            }
            // The comparison is inclusive, so an expiry equal to the current instant is still not
            // expired.
            now <= expire
        } catch (e: Exception) {
            false
        }
    }

    /** 是否为终身会员 */
    fun isPerpetualVip(): Boolean {
        // Compares the raw string, so only exactly "3" qualifies, and a null roleType gives false.
        return roleType == "3"
    }

    /** 是否为 VIP（普通会员 + 终身会员） */
    fun isVip(): Boolean {
        // Role "2" is VIP only while expireAt passes isNotExpired, role "3" never expires, and any
        // other or null role is not VIP. Neither expireExperienceVipAt nor userIsMember plays any
        // part in this decision.
        return when (roleType) {
            "2" -> isNotExpired(expireAt)
            "3" -> true
            else -> false
        } 
    }

    // Delegates to trialUsageInfo and treats a missing trialUsageInfo, or a null answer from it,
    // as no trial available.
    fun isTrialAvailableByFeatureType(type: FeatureType): Boolean {
        return trialUsageInfo?.isTrialAvailableByFeatureType(type) ?: false
    }

    // Exposes isShowServiceError, whose constructor default is false.
    fun shouldShowServiceError() = isShowServiceError

    // Returning 0 declares no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in one fixed order that createFromParcel reads back in the same sequence.
    // Inserting, removing or reordering a write without the matching read shifts every later
    // value. Strings go through writeString, which keeps null. Each nullable Int or Boolean is
    // written as a presence marker: 0 for null, or 1 followed by the value. For example, channel =
    // 5 writes 1 then 5, while channel = null writes only 0, so null survives the round trip
    // separately from 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (accumulatedGoldCoin == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(accumulatedGoldCoin!!)
            }
            writeString(alipayOpenId)
            writeString(appIdfa)
            writeString(appIdfv)
            writeString(appVersion)
            writeString(appleOpenId)
            writeString(birthday)
            if (channel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(channel!!)
            }
            writeString(createVersion)
            writeString(createdAt)
            writeString(csjBdDid)
            writeString(deviceBand)
            writeString(deviceIdentify)
            writeString(deviceModel)
            writeString(deviceName)
            writeString(deviceOaid)
            writeString(deviceType)
            writeString(deviceUuid)
            writeString(deviceVersion)
            writeString(email)
            writeString(emailVerifiedAt)
            writeString(equipInfo)
            if (experienceVipDay == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(experienceVipDay!!)
            }
            writeString(expireAt)
            writeString(expireExperienceVipAt)
            if (funcCallStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(funcCallStatus!!)
            }
            if (hasExperienceVipChance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(hasExperienceVipChance!!)
            }
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id!!)
            }
            writeString(identifier)
            writeString(img)
            if (isWorker == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isWorker!!)
            }
            writeString(lastOpenTime)
            writeString(lastOpenVersion)
            writeString(mobile)
            writeString(name)
            writeString(nickname)
            writeString(orderCountMoney)
            if (orderCountNumber == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(orderCountNumber!!)
            }
            if (registerChannel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(registerChannel!!)
            }
            writeString(roleType)
            if (sex == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(sex!!)
            }
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(status!!)
            }
            if (totalGoldCoin == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(totalGoldCoin!!)
            }
            writeString(updatedAt)
            if (usableGoldCoin == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(usableGoldCoin!!)
            }
            writeString(weixinOpenid)
            writeString(weixinUnionid)
            writeString(wxFirmOperUserid)
            writeString(wxFirmUserid)
            writeString(inviteCode)
            if (useGoldCoin == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(useGoldCoin!!)
            }
            if (useDeepseekNum == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(useDeepseekNum!!)
            }
            if (homeDialogNum == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(homeDialogNum!!)
            }
            if (createStoryVideoNum == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(createStoryVideoNum!!)
            }
            if (articleCreationNum == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(articleCreationNum!!)
            }
            if (aiMouthVideoNum == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(aiMouthVideoNum!!)
            }
            if (tucsonVideoNum == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tucsonVideoNum!!)
            }
            writeString(lastGoldGiveTime)
            if (giveGoldCoinNum == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(giveGoldCoinNum!!)
            }
            // trialUsageInfo is written as a nested parcelable, and createFromParcel reads it back
            // with this class's class loader.
            writeParcelable(trialUsageInfo, flags)
            if (userIsMember == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Booleans are stored as 1 or 0 after the presence marker, so true becomes 1, 1
                // and false becomes 1, 0.
                writeInt(if (userIsMember!!) 1 else 0)
            }
            if (isMemberExpired == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isMemberExpired!!)
            }
            if (shouldDisableScreenshot == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(shouldDisableScreenshot!!)
            }
            if (isBindMobile == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isBindMobile!!) 1 else 0)
            }
            // The list is written as a presence marker, then its size, then each element as a
            // parcelable. An empty list writes 1, 0 and reads back as an empty list, unlike null,
            // which writes only 0.
            if (userIpImages == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(userIpImages!!.size)
                for (item in userIpImages!!) {
                    writeParcelable(item, flags)
                }
            }
            // This Boolean is non-null, so it is written as a bare 1 or 0 with no presence marker,
            // and it is always the last value in the parcel.
            writeInt(if (isShowServiceError) 1 else 0)
        }
    }

    // Named CREATOR so that Android's Parcelable machinery finds this companion through the static
    // CREATOR field.
    companion object CREATOR : Parcelable.Creator<AccountBean> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AccountBean {
            parcel.run {
                // Named arguments are evaluated in the order written, which lets the chained
                // readInt calls pair each marker with its value. For each nullable Int, the first
                // readInt is the marker, and the second runs only when the marker is nonzero. For
                // userIpImages, MutableList(readInt()) reads the size first, then reads that many
                // parcelables.
                return AccountBean(
                    accumulatedGoldCoin = if (readInt() == 0) null else readInt(),
                    alipayOpenId = readString(),
                    appIdfa = readString(),
                    appIdfv = readString(),
                    appVersion = readString(),
                    appleOpenId = readString(),
                    birthday = readString(),
                    channel = if (readInt() == 0) null else readInt(),
                    createVersion = readString(),
                    createdAt = readString(),
                    csjBdDid = readString(),
                    deviceBand = readString(),
                    deviceIdentify = readString(),
                    deviceModel = readString(),
                    deviceName = readString(),
                    deviceOaid = readString(),
                    deviceType = readString(),
                    deviceUuid = readString(),
                    deviceVersion = readString(),
                    email = readString(),
                    emailVerifiedAt = readString(),
                    equipInfo = readString(),
                    experienceVipDay = if (readInt() == 0) null else readInt(),
                    expireAt = readString(),
                    expireExperienceVipAt = readString(),
                    funcCallStatus = if (readInt() == 0) null else readInt(),
                    hasExperienceVipChance = if (readInt() == 0) null else readInt(),
                    id = if (readInt() == 0) null else readInt(),
                    identifier = readString(),
                    img = readString(),
                    isWorker = if (readInt() == 0) null else readInt(),
                    lastOpenTime = readString(),
                    lastOpenVersion = readString(),
                    mobile = readString(),
                    name = readString(),
                    nickname = readString(),
                    orderCountMoney = readString(),
                    orderCountNumber = if (readInt() == 0) null else readInt(),
                    registerChannel = if (readInt() == 0) null else readInt(),
                    roleType = readString(),
                    sex = if (readInt() == 0) null else readInt(),
                    status = if (readInt() == 0) null else readInt(),
                    totalGoldCoin = if (readInt() == 0) null else readInt(),
                    updatedAt = readString(),
                    usableGoldCoin = if (readInt() == 0) null else readInt(),
                    weixinOpenid = readString(),
                    weixinUnionid = readString(),
                    wxFirmOperUserid = readString(),
                    wxFirmUserid = readString(),
                    inviteCode = readString(),
                    useGoldCoin = if (readInt() == 0) null else readInt(),
                    useDeepseekNum = if (readInt() == 0) null else readInt(),
                    homeDialogNum = if (readInt() == 0) null else readInt(),
                    createStoryVideoNum = if (readInt() == 0) null else readInt(),
                    articleCreationNum = if (readInt() == 0) null else readInt(),
                    aiMouthVideoNum = if (readInt() == 0) null else readInt(),
                    tucsonVideoNum = if (readInt() == 0) null else readInt(),
                    lastGoldGiveTime = readString(),
                    giveGoldCoinNum = if (readInt() == 0) null else readInt(),
                    trialUsageInfo = readParcelable(AccountBean::class.java.classLoader),
                    userIsMember = if (readInt() == 0) null else (readInt() != 0),
                    isMemberExpired = if (readInt() == 0) null else readInt(),
                    shouldDisableScreenshot = if (readInt() == 0) null else readInt(),
                    isBindMobile = if (readInt() == 0) null else (readInt() != 0),
                    userIpImages = if (readInt() == 0) null else MutableList(readInt()) { readParcelable<UserIpImage>(AccountBean::class.java.classLoader) } as List<UserIpImage>,
                    isShowServiceError = (readInt() != 0)
                )
            }
        }

        /**
         * Called by the framework to allocate arrays of this type, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<AccountBean?> {
            return arrayOfNulls(size)
        }
    }
}
