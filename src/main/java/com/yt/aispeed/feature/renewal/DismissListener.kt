/*
 * Handles one two-argument callback, choosing its behaviour by a fixed index. Low indexes dismiss
 * dialogs, report click events or log input focus and keyboard state, and 8 percent-encodes a
 * string. Indexes 9 to 16 act as fold steps over coroutine context elements, and the rest open
 * features through FeatureRouter. Each instance keeps only its index, so callers must pass the
 * argument types that branch casts to, or a ClassCastException is thrown. Branches with no natural
 * result return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.yt.aispeed.feature.renewal

import android.content.Context
import com.elvishew.xlog.XLog
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.renewal.dialog.RenewalCancelSubscribeDialog
import com.yt.aispeed.pop.AlertCenterDialog
import com.yt.aispeed.router.FeatureRouter
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import app.db.lazy.RequestSigner

/**
 * Two-argument callback shared by several call sites; [index] selects the behaviour.
 */
class DismissListener(private val index: Int) : (Any?, Any?) -> Any? {
    /**
     * The names view and dialog fit only the first branches; later branches read the two arguments
     * as accumulator and element, as a flag and a height, or as a Context and a FeatureRouteParam.
     */
    override fun invoke(view: Any?, dialog: Any?): Any? {
        return when (index) {
            // Branches 0 and 1 cast to one concrete dialog type each, so passing any other dialog
            // throws instead of dismissing.
            0 -> {
                (dialog as AlertCenterDialog).dismiss()
                Unit
            }
            1 -> {
                (dialog as RenewalCancelSubscribeDialog).dismiss()
                Unit
            }
            2 -> {
                // Both reporting branches ignore their arguments and send the same extra
                // parameter; only the event name differs.
                AnalyticsReporter.reportEvent(
                    "speed_koubo_dubbingHistoryNameDelate_click",
                    ExtraParams(null, null, "\u53d6\u6d88"),
                )
                Unit
            }
            3 -> {
                AnalyticsReporter.reportEvent(
                    "speed_koubo_myTimbreDelate_click",
                    ExtraParams(null, null, "\u53d6\u6d88"),
                )
                Unit
            }
            4 -> {
                // Focus callbacks carry their flag in the second argument, while the keyboard
                // callbacks below carry visibility first and height second.
                val hasFocus = dialog as Boolean
                XLog.d("Img2VideoPanelDialog \u8f93\u5165\u6846\u662f\u5426\u83b7\u5f97\u7126\u70b9: $hasFocus")
                Unit
            }
            5 -> {
                val visible = view as Boolean
                val height = dialog as Int
                XLog.d("Img2VideoPanelDialog \u7cfb\u7edf\u952e\u76d8\u662f\u5426\u53ef\u89c1: $visible, \u9ad8\u5ea6\u4e3a: $height")
                Unit
            }
            6 -> {
                val visible = view as Boolean
                val height = dialog as Int
                XLog.d("Text2ImgImagePanelDialog \u7cfb\u7edf\u952e\u76d8\u662f\u5426\u53ef\u89c1: $visible, \u9ad8\u5ea6\u4e3a: $height")
                Unit
            }
            7 -> {
                val hasFocus = dialog as Boolean
                XLog.d("Text2ImgImagePanelDialog \u8f93\u5165\u6846\u662f\u5426\u83b7\u5f97\u7126\u70b9: $hasFocus")
                Unit
            }
            // Unlike the branches above, this one returns the encoded string rather than Unit.
            8 -> RequestSigner.percentEncode(dialog as String)
            // Counts thread context elements; returns the element itself when the count is 0
            9 -> {
                val element = dialog as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // Starting from 0, the first thread context element returns the element
                    // itself; the next sees a non-Int, counts it as 1 and returns 2, then 3, and
                    // so on. Other elements pass the accumulator through unchanged.
                    val count = view as? Int ?: 1
                    if (count == 0) element else count + 1
                } else {
                    view
                }
            }
            // Keeps the first thread context element found
            10 -> {
                val found = view as ThreadContextElement<*>?
                val element = dialog as CoroutineContext.Element
                // Once found is set it is returned for every later element, so the first match in
                // fold order wins; the result stays null if there is none.
                if (found != null) {
                    found
                } else if (element is ThreadContextElement<*>) {
                    element
                } else {
                    null
                }
            }
            // Updates each thread context element and records its previous value
            11 -> {
                val state = view as ThreadState
                val element = dialog as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // The old value and the element go into values and elements at the same slot,
                    // so both arrays stay index-aligned; i is then advanced for the next element.
                    val oldValue = element.updateThreadContext(state.context)
                    val slot = state.i
                    state.values[slot] = oldValue
                    state.i = slot + 1
                    @Suppress("UNCHECKED_CAST")
                    state.elements[slot] = element as ThreadContextElement<Any?>
                }
                state
            }
            12 -> {
                val acc = view as String
                val element = dialog as CoroutineContext.Element
                // Joins element names with commas: from "" and a the result is "a", then from "a"
                // and b it is "a, b".
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            // Merges an element into a context, keeping the interceptor outermost
            13 -> {
                val acc = view as CoroutineContext
                val element = dialog as CoroutineContext.Element
                // Dropping the element's key first means an existing entry with the same key is
                // replaced rather than kept twice; if nothing else remains, the element alone is
                // the result.
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
            // Once true, the flag stays true for the rest of the fold; it starts from the caller's
            // initial value.
            14 -> (view as Boolean) || dialog is CopyableThreadContextElement<*>
            15 -> {
                val acc = view as CoroutineContext
                val element = dialog as CoroutineContext.Element
                // Copyable elements contribute copyForChild() instead of themselves; because +
                // replaces entries with the same key, the copy overrides any matching entry in
                // acc.
                if (element is CopyableThreadContextElement<*>) acc + element.copyForChild() else acc + element
            }
            // Adds one per element, so a fold from 0 yields the element count.
            16 -> (view as Int) + 1
            // Each index from 17 to 28 opens one feature; any other index not matched above,
            // including negative ones, falls to routeToPelraVikGuideFirst.
            17 -> FeatureRouter.routeToSaleVideoDirection(context = view as Context, param = dialog as FeatureRouteParam)
            18 -> FeatureRouter.routeToOralBroadcast(context = view as Context, param = dialog as FeatureRouteParam)
            19 -> FeatureRouter.routeToText2Image(context = view as Context, param = dialog as FeatureRouteParam)
            20 -> FeatureRouter.routeToImg2Video(context = view as Context, param = dialog as FeatureRouteParam)
            21 -> FeatureRouter.routeToDeepSeek(context = view as Context, param = dialog as FeatureRouteParam)
            22 -> FeatureRouter.routeToCreateArticle(context = view as Context, param = dialog as FeatureRouteParam)
            23 -> FeatureRouter.routeToPhotoDance(context = view as Context, param = dialog as FeatureRouteParam)
            24 -> FeatureRouter.routeToLipSync(context = view as Context, param = dialog as FeatureRouteParam)
            25 -> FeatureRouter.routeToCreativeSpecialEffects(context = view as Context, param = dialog as FeatureRouteParam)
            26 -> FeatureRouter.routeToPetDance(context = view as Context, param = dialog as FeatureRouteParam)
            27 -> FeatureRouter.routeToCreateStoryVideo(context = view as Context, param = dialog as FeatureRouteParam)
            28 -> FeatureRouter.routeToPelraVikGuideSecond(context = view as Context, param = dialog as FeatureRouteParam)
            else -> FeatureRouter.routeToPelraVikGuideFirst(context = view as Context, param = dialog as FeatureRouteParam)
        }
    }
}
