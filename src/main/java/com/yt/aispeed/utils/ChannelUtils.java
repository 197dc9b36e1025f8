/*
 * Turns the install channel string read by ChannelReaderUtil into a numeric code or a known
 * channel name, using the CHANNEL_CODES table. Both lookups swallow every exception and fall back
 * to a default, so callers always get a value back.
 */
package com.yt.aispeed.utils;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.drasalio.android.base.BaseApplication;

import java.util.Map;

import kotlin.Pair;

public abstract class ChannelUtils {

    /**
     * Built by MapsKt.mapOf from sixteen name-code pairs, and read as a Map from name
     * to Integer.
     */
    public static final Object CHANNEL_CODES;

    static {
        Pair[] pairs = new Pair[16];
        pairs[0] = new Pair<>("CCK", 0);
        pairs[1] = new Pair<>("Xiaomi", 2);
        pairs[2] = new Pair<>("Huawei", 3);
        pairs[3] = new Pair<>("Vivo", 4);
        pairs[4] = new Pair<>("Oppo", 5);
        pairs[5] = new Pair<>("Baidu", 6);
        pairs[6] = new Pair<>("YingYongBao", 7);
        pairs[7] = new Pair<>("Qihu360", 8);
        pairs[8] = new Pair<>("MeiZu", 9);
        pairs[9] = new Pair<>("DouYin", 10);
        pairs[10] = new Pair<>("KuaiShou", 11);
        pairs[11] = new Pair<>("Xiaohongshu", 12);
        pairs[12] = new Pair<>("Honour", 14);
        pairs[13] = new Pair<>("UC", 15);
        pairs[14] = new Pair<>("Promotion", 101);
        pairs[15] = new Pair<>("Youdao", 16);
        CHANNEL_CODES = MapsKt.mapOf(pairs);
    }

    /**
     * 获取渠道对应的数字编码
     * @return 渠道码数字
     */
    public static final int getChannelCode() {
        try {
            String channel = ChannelReaderUtil.getChannel(BaseApplication.Companion.getContext());
            // A null channel becomes the empty string, and the lookup needs an exact key. No
            // match, or any exception, yields 0, the same code as the first entry, so an unknown
            // channel cannot be told apart from that entry.
            String key = channel == null ? "" : channel;
            Integer code = (Integer) ((Map) CHANNEL_CODES).get(key);
            if (code != null) {
                return code;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 获取渠道名字
     * @return 渠道名字
     */
    public static final String getChannelName() {
        try {
            String channel = ChannelReaderUtil.getChannel(BaseApplication.Companion.getContext());
            if (channel == null) {
                channel = "";
            }
            String name = null;
            for (Object key : ((Map) CHANNEL_CODES).keySet()) {
                // The first key equal to the channel, ignoring case, wins; when there is
                // none, or on an exception, the name of the code-0 key is returned.
                if (StringsKt.equals((String) key, channel, true)) {
                    name = (String) key;
                    break;
                }
            }
            if (name == null) {
                return "CCK";
            }
            return name;
        } catch (Exception e) {
        }
        return "CCK";
    }
}
