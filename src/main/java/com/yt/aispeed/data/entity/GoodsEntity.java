/*
 * One goods package from no-login/get-good: a VIP plan (good_type 1) or a gold-coin package
 * (good_type 2), as Gson fills it from snake_case JSON keys. It travels to the pay centre as a
 * Parcelable; the Parcel constructor and writeToParcel walk the fields in the same order, each
 * nullable number behind a 0/1 presence flag. isSelected is local list state, never sent by the
 * server. Written in Java so that both getter calls (getPrice()) and property reads (price) of
 * its Kotlin and Java callers resolve.
 */
package com.yt.aispeed.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 商品套餐
 */
public class GoodsEntity implements Parcelable {

    @SerializedName("id")
    private Integer id;
    /** 商品类型：1 会员 2 金币 */
    @SerializedName("good_type")
    private Integer goodType;
    @SerializedName("name")
    private String name;
    /**
     * Kept as text, so this class does no price arithmetic or rounding.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("original_price")
    private String originalPrice;
    /** 折合每日价格 */
    @SerializedName("day_about_num")
    private String dayAboutNum;
    @SerializedName("recommend_word")
    private String recommendWord;
    /** 默认支付方式：1 微信 2 支付宝 */
    @SerializedName("default_pay_type")
    private Integer defaultPayType;
    /** 仅支持的支付方式：0 都支持 1 微信 2 支付宝 */
    @SerializedName("android_only_pay_type")
    private Integer androidOnlyPayType;
    /** 是否连续订阅 */
    @SerializedName("is_renewal")
    private Integer isRenewal;
    @SerializedName("is_renewal_alipay")
    private Integer isRenewalAlipay;
    @SerializedName("is_renewal_we_chat")
    private Integer isRenewalWeChat;
    @SerializedName("renewal_tips")
    private String renewalTips;
    @SerializedName("remark2")
    private String remark2;
    @SerializedName("gold_coin")
    private Integer goldCoin;
    /** 推荐套餐：1 是（页面默认选中） */
    @SerializedName("is_hot")
    private Integer isHot;
    /** 引导弹窗中默认选中的套餐：1 是 */
    @SerializedName("guide_package_is_hot")
    private Integer guidePackageIsHot;

    /**
     * Has no SerializedName, so Gson fills it only from a JSON key of the same name; otherwise it
     * stays false until setSelected changes it.
     */
    private boolean isSelected;

    /**
     * No-argument constructor for Gson, which then sets the private fields directly by reflection.
     */
    public GoodsEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Moving, adding or removing a field on only
     * one side shifts every later read, so for example a string would be read where a flag byte
     * was written.
     */
    protected GoodsEntity(Parcel in) {
        id = readInt(in);
        goodType = readInt(in);
        name = in.readString();
        price = in.readString();
        originalPrice = in.readString();
        dayAboutNum = in.readString();
        recommendWord = in.readString();
        defaultPayType = readInt(in);
        androidOnlyPayType = readInt(in);
        isRenewal = readInt(in);
        isRenewalAlipay = readInt(in);
        isRenewalWeChat = readInt(in);
        renewalTips = in.readString();
        remark2 = in.readString();
        goldCoin = readInt(in);
        isHot = readInt(in);
        guidePackageIsHot = readInt(in);
        isSelected = in.readByte() != 0;
    }

    /**
     * Reads the presence byte first. A 0 yields null and consumes no int; any other byte is
     * followed by the four-byte value. For example, null is stored as the single byte 0, and 12 as
     * byte 1 followed by int 12.
     */
    private static Integer readInt(Parcel in) {
        return in.readByte() == 0 ? null : in.readInt();
    }

    /**
     * Counterpart of readInt. Writing null as a lone 0 byte keeps a missing number apart from a
     * real 0, which is written as byte 1 followed by int 0.
     */
    private static void writeInt(Parcel dest, Integer value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value);
        }
    }

    /**
     * Must stay field for field in step with the Parcel constructor. The trailing isSelected byte
     * lets a chosen package keep its selection after it crosses a parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeInt(dest, id);
        writeInt(dest, goodType);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(originalPrice);
        dest.writeString(dayAboutNum);
        dest.writeString(recommendWord);
        writeInt(dest, defaultPayType);
        writeInt(dest, androidOnlyPayType);
        writeInt(dest, isRenewal);
        writeInt(dest, isRenewalAlipay);
        writeInt(dest, isRenewalWeChat);
        dest.writeString(renewalTips);
        dest.writeString(remark2);
        writeInt(dest, goldCoin);
        writeInt(dest, isHot);
        writeInt(dest, guidePackageIsHot);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this creator through the field named CREATOR; it only hands the parcel to
     * the protected Parcel constructor.
     */
    public static final Creator<GoodsEntity> CREATOR = new Creator<GoodsEntity>() {
        @Override
        public GoodsEntity createFromParcel(Parcel in) {
            return new GoodsEntity(in);
        }

        @Override
        public GoodsEntity[] newArray(int size) {
            return new GoodsEntity[size];
        }
    };

    public Integer getIsHot() {
        return isHot;
    }

    public Integer getGuidePackageIsHot() {
        return guidePackageIsHot;
    }

    public Integer getId() {
        return id;
    }

    public Integer getGoodType() {
        return goodType;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDayAboutNum() {
        return dayAboutNum;
    }

    public String getRecommendWord() {
        return recommendWord;
    }

    /** 默认支付方式，缺省为微信 */
    public int getDefaultPayType() {
        // Unboxes with a fallback of 1, so callers get a plain int and a missing value cannot
        // throw on unboxing.
        return defaultPayType == null ? 1 : defaultPayType;
    }

    /** 仅支持的支付方式，缺省为都支持 */
    public int getAndroidOnlyPayType() {
        // A missing value becomes 0, the code under which both pay channels are allowed.
        return androidOnlyPayType == null ? 0 : androidOnlyPayType;
    }

    /**
     * A missing per-channel renewal flag reads as 0. isRenewal has no getter of its own and is
     * exposed only through isSubscriptionRenewal.
     */
    public int getIsRenewalAlipay() {
        return isRenewalAlipay == null ? 0 : isRenewalAlipay;
    }

    public int getIsRenewalWeChat() {
        return isRenewalWeChat == null ? 0 : isRenewalWeChat;
    }

    /** 是否连续订阅套餐 */
    public boolean isSubscriptionRenewal() {
        // Only an explicit 1 counts. Null, 0 or any other code means a one-off package, and the
        // null check comes first so that comparing the Integer with 1 cannot fail on unboxing.
        return isRenewal != null && isRenewal == 1;
    }

    public String getRenewalTips() {
        return renewalTips;
    }

    public String getRemark2() {
        return remark2;
    }

    public Integer getGoldCoin() {
        return goldCoin;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes only this package's flag and clears none of the others, so keeping a single
     * selection is up to the list that holds them.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
