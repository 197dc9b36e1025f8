/*
 * Holds the parsed response of an order-creation payment request, mapped by Gson through the
 * @SerializedName keys. The top level bundles the "res_wechat" payment parameters, the created
 * order record and a raw "res" string. Every field is nullable and defaults to null, so a key
 * missing from the JSON leaves that property null and callers must null-check each one.
 */
package com.yt.aispeed.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can build the object through it, and then only the keys present in the JSON overwrite the null
 * defaults.
 */
data class CreateOrderPayResult(
    @SerializedName("res_wechat")
    var resWechat: ResWechat? = null,
    @SerializedName("order")
    var order: Order? = null,
    @SerializedName("res")
    var res: String? = null
) {
    data class ResWechat(
        @SerializedName("appid")
        var appId: String? = null,
        @SerializedName("partnerid")
        var partnerId: String? = null,
        @SerializedName("prepayid")
        var prepayId: String? = null,
        @SerializedName("pre_entrustweb_id")
        var preEntrustWebId: String? = null,
        @SerializedName("package")
        var packageX: String? = null,
        @SerializedName("noncestr")
        var nonceStr: String? = null,
        @SerializedName("timestamp")
        var timestamp: String? = null,
        @SerializedName("sign")
        var sign: String? = null,
        @SerializedName("miniprogram_username")
        var miniProgramUserName: String? = null,
        @SerializedName("miniprogram_path")
        var miniProgramPath: String? = null
    )

    /**
     * The numeric fields are Int?, so Gson rejects a JSON number with a fraction or outside the
     * Int range. The flag-like fields, such as isRenewal and isFirstOrder, are ints rather than
     * booleans. orderUserMobile and fromSource are Any?, so Gson fills them with whatever JSON
     * type arrives: a String, a Double for any number, or a map for an object.
     */
    data class Order(
        @SerializedName("good_type")
        var goodType: Int? = null,
        @SerializedName("pay_body_config_id")
        var payBodyConfigId: Int? = null,
        @SerializedName("pay_body_config_name")
        var payBodyConfigName: String? = null,
        @SerializedName("order_number")
        var orderNumber: String? = null,
        @SerializedName("order_user_id")
        var orderUserId: Int? = null,
        @SerializedName("order_user_mobile")
        var orderUserMobile: Any? = null,
        @SerializedName("order_user_name")
        var orderUserName: String? = null,
        @SerializedName("order_mobile_type")
        var orderMobileType: String? = null,
        @SerializedName("order_pay_type")
        var orderPayType: Int? = null,
        @SerializedName("order_pay_price")
        var orderPayPrice: Int? = null,
        @SerializedName("order_status")
        var orderStatus: Int? = null,
        @SerializedName("new_goods_id")
        var newGoodsId: Int? = null,
        @SerializedName("order_goods_day")
        var orderGoodsDay: Int? = null,
        @SerializedName("order_goods_gift_days")
        var orderGoodsGiftDays: Int? = null,
        @SerializedName("buy_one_get_one")
        var buyOneGetOne: Int? = null,
        @SerializedName("order_goods_name")
        var orderGoodsName: String? = null,
        @SerializedName("app_pay_type")
        var appPayType: String? = null,
        @SerializedName("order_channel")
        var orderChannel: String? = null,
        @SerializedName("order_app_version")
        var orderAppVersion: String? = null,
        @SerializedName("from_source")
        var fromSource: Any? = null,
        @SerializedName("gold_coin")
        var goldCoin: Int? = null,
        @SerializedName("gold_coin_validity")
        var goldCoinValidity: Int? = null,
        @SerializedName("user_active_at")
        var userActiveAt: String? = null,
        @SerializedName("is_renewal")
        var isRenewal: Int? = null,
        @SerializedName("current_member_status")
        var currentMemberStatus: Int? = null,
        @SerializedName("is_first_order")
        var isFirstOrder: Int? = null,
        @SerializedName("subscribe_id")
        var subscribeId: Int? = null,
        @SerializedName("updated_at")
        var updatedAt: String? = null,
        @SerializedName("created_at")
        var createdAt: String? = null,
        @SerializedName("id")
        var id: Int? = null
    )
}
