/*
 * Receives GsonFactory's parse failures for the shared Gson set up in CommonApplication. Each of
 * the three callbacks only logs the type, field and offending token through XLog; parsing goes on
 * unchanged. (The same bodies as MultiCallbackAdapter's ParseExceptionCallback branch.)
 */
package com.drasalio.android.common

import com.elvishew.xlog.XLog
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import com.hjq.gson.factory.ParseExceptionCallback

class GsonParseErrorLogger : ParseExceptionCallback {

    override fun onParseListItemException(typeToken: TypeToken<*>, fieldName: String, listItemJsonToken: JsonToken) {
        XLog.e("解析 List 异常：" + typeToken + "#" + fieldName + "，后台返回的条目类型为：" + listItemJsonToken)
    }

    override fun onParseMapItemException(typeToken: TypeToken<*>, fieldName: String, mapItemKey: String, mapItemJsonToken: JsonToken) {
        XLog.e("解析 Map 异常：" + typeToken + "#" + fieldName + "，mapItemKey = " + mapItemKey + "，后台返回的条目类型为：" + mapItemJsonToken)
    }

    override fun onParseObjectException(typeToken: TypeToken<*>, fieldName: String, jsonToken: JsonToken) {
        XLog.e("解析对象析异常：" + typeToken + "#" + fieldName + "，后台返回的类型为：" + jsonToken)
    }
}
