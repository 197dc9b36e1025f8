/*
 * Bundles many one-argument callbacks in one class. The kind code picks a branch of invoke, which
 * casts the argument to the type that branch expects and returns either Unit or a computed value.
 * A mismatched argument throws ClassCastException. Branches cover toasts, web pages, the complaint
 * screen, device ids, character and null tests, context and zip-entry filters, and a JSON
 * descriptor. Kinds 13 to 15 share ClickThrottle.lastClickTime.
 */
package com.yt.aispeed.feature.salevideo

import android.view.View
import com.yt.aispeed.data.entity.SaleVideoStoryStyle
import com.yt.aispeed.feature.mine.ComplaintAndReportActivity
import com.yt.aispeed.feature.web.WebViewActivity
import com.yt.aispeed.utils.ClickThrottle
import app.util2.PhoneUtils
import errors.ErrorMessageUtils
import jsondescriptor.DeferredDescriptor
import jsonfactory.DescriptorFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonObject
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import request.RequestParam
import app.util.CommonUtils

/** Shared callback; [kind] selects what it does with its argument. */
class SaleVideoActionHandler(val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            CommonUtils.showToast(value as String)
            Unit
        }

        1 -> {
            val view = value as View
            // Kinds 1, 4 and 5 open a fixed page in WebViewActivity using the clicked view's
            // context.
            WebViewActivity.launcherWebViewActivity(
                view.context,
                "金币规则",
                "http://www.docs.example/agreement/and/goldusage"
            )
            Unit
        }

        2 -> {
            val request = value as RequestParam
            // Kind 2 sets the device id on the request parameters.
            val deviceId = PhoneUtils.getDeviceId()
            request.setDeviceId(deviceId)
            Unit
        }

        3 -> {
            // Kind 3 renders a style as text. For example, id 3, name A and selected true give
            // {id=3,name=A,selected=true}.
            val style = value as SaleVideoStoryStyle
            "{id=${style.id},name=${style.name},selected=${style.isSelected}}"
        }

        4 -> {
            val view = value as View
            WebViewActivity.launcherWebViewActivity(
                view.context,
                "用户协议",
                "http://www.docs.example/agreement/and/user"
            )
            Unit
        }

        5 -> {
            val view = value as View
            WebViewActivity.launcherWebViewActivity(
                view.context,
                "隐私协议",
                "http://www.docs.example/agreement/and/privacy"
            )
            Unit
        }

        6 -> {
            value as View
            Unit
        }

        7 -> {
            // Kind 7 turns a throwable into a message and shows it as a toast.
            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(value as Throwable))
            Unit
        }

        8 -> {
            value as View
            Unit
        }

        // Kind 9 returns the matched text, kind 10 an iterator over the sequence, kind 11 the
        // argument itself, and kind 12 whether the argument is null.
        9 -> (value as MatchResult).value

        10 -> (value as Sequence<*>).iterator()

        11 -> value

        12 -> value == null

        13 -> {
            val view = value as View
            // Ignore clicks that follow the previous one within 600 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Kinds 13 to 15 share this timestamp, so a click on any of them counts against the
            // others. For example, clicks at 1000 and 1500 ms open one screen, and a third click
            // at 1700 ms opens another.
            if (currentTimeMillis - ClickThrottle.lastClickTime >= 600L) {
                ClickThrottle.lastClickTime = currentTimeMillis
                val context = view.context
                ComplaintAndReportActivity.startComplaintAndReport(context)
            }
            Unit
        }

        14 -> {
            val view = value as View
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.lastClickTime >= 600L) {
                ClickThrottle.lastClickTime = currentTimeMillis
                val context = view.context
                ComplaintAndReportActivity.startComplaintAndReport(context)
            }
            Unit
        }

        15 -> {
            val view = value as View
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.lastClickTime >= 600L) {
                ClickThrottle.lastClickTime = currentTimeMillis
                val context = view.context
                ComplaintAndReportActivity.startComplaintAndReport(context)
            }
            Unit
        }

        16 -> {
            value as String
            Unit
        }

        // Kinds 17 to 22 are character tests: a hyphen, a colon, T in either case, or an ASCII
        // digit.
        17 -> value as Char == '-'

        18 -> value as Char == '-'

        19 -> {
            val current = value as Char
            (current == 'T') || (current == 't')
        }

        20 -> value as Char == ':'

        21 -> value as Char == ':'

        22 -> {
            val current = value as Char
            current in '0'..'9'
        }

        23 -> {
            val element = value as CoroutineContext.Element
            // Kind 23 returns the element when it is a CoroutineDispatcher and null otherwise.
            element as? CoroutineDispatcher
        }

        24 -> {
            val entry = value as ZipEntry
            // Kind 24 returns keepPath's result for the entry's canonical path, and kind 25
            // accepts every entry.
            ResourceFileSystem.keepPath(entry.canonicalPath)
        }

        25 -> {
            value as ZipEntry
            true
        }

        26 -> {
            val builder = value as ClassSerialDescriptorBuilder
            // Kind 26 adds five named JSON elements to the class descriptor. Each is wrapped in a
            // DeferredDescriptor around a DescriptorFactory with codes 4 to 8.
            builder.element("JsonPrimitive", DeferredDescriptor(DescriptorFactory(4)))
            builder.element("JsonNull", DeferredDescriptor(DescriptorFactory(5)))
            builder.element("JsonLiteral", DeferredDescriptor(DescriptorFactory(6)))
            builder.element("JsonObject", DeferredDescriptor(DescriptorFactory(7)))
            builder.element("JsonArray", DeferredDescriptor(DescriptorFactory(8)))
            Unit
        }

        else -> JsonObject.l(value as Map.Entry<*, *>)
    }
}
