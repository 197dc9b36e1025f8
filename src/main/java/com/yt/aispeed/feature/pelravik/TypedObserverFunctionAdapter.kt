/*
 * Wraps a function as a LiveData Observer in the same way as ObserverFunctionAdapter, with
 * equality and hash code following the wrapped function. The difference is that each kind casts
 * the stored function to one specific callback type before exposing or invoking it. Kind values 0
 * through 11 map to particular handler types, and any other value, negative included, falls to
 * RenewalCallback. The casts run on every functionDelegate read and every onChanged call, not at
 * construction. A callback that does not match its kind therefore throws ClassCastException only
 * at that later point.
 */
package com.yt.aispeed.feature.pelravik

import androidx.compose.runtime.g3_2
import androidx.lifecycle.Observer
import com.yt.aispeed.feature.create.ai_broadcast_video.AIOralBroadcastVideoClickHandler
import com.yt.aispeed.feature.create.img2video.ImgToVideoClickListener
import com.yt.aispeed.feature.create.motioncapture.LipSyncClickHandler
import com.yt.aispeed.feature.create.motioncapture.PetDanceActionLambda
import com.yt.aispeed.feature.create.motioncapture.PhotoDanceClickHandler2
import com.yt.aispeed.feature.preview.PreviewActionHandler
import com.yt.aispeed.feature.refund.RefundApplyHandler
import com.yt.aispeed.feature.renewal.RenewalCallback
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps one of several known function types as a LiveData [Observer]; [kind] selects the expected type.
 */
class TypedObserverFunctionAdapter(
    val kind: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    /**
     * Returns callback cast to the type selected by kind. For example, kind 4 yields it as
     * PetDanceActionLambda, and kinds 6 through 9 all yield it as g3_2.
     */
    override fun getFunctionDelegate(): Function<*> =
        when(kind) {
            0 -> callback as DirectionUserIpAction
            1 -> callback as AIOralBroadcastVideoClickHandler
            2 -> callback as ImgToVideoClickListener
            3 -> callback as LipSyncClickHandler
            4 -> callback as PetDanceActionLambda
            5 -> callback as PhotoDanceClickHandler2
            6 -> callback as g3_2
            7 -> callback as g3_2
            8 -> callback as g3_2
            9 -> callback as g3_2
            10 -> callback as PreviewActionHandler
            11 -> callback as RefundApplyHandler
            else -> callback as RenewalCallback
        }

    /**
     * The hash is taken from callback for every kind without any cast, so computing it never
     * throws, even when kind and callback type disagree.
     */
    override fun hashCode(): Int =
        when(kind) {
            0 -> callback.hashCode()
            1 -> callback.hashCode()
            2 -> callback.hashCode()
            3 -> callback.hashCode()
            4 -> callback.hashCode()
            5 -> callback.hashCode()
            6 -> callback.hashCode()
            7 -> callback.hashCode()
            8 -> callback.hashCode()
            9 -> callback.hashCode()
            10 -> callback.hashCode()
            11 -> callback.hashCode()
            else -> callback.hashCode()
        }

    /**
     * Casts the function to the type selected by kind and then calls it with the LiveData value.
     * For example, kind 11 invokes it as RefundApplyHandler.
     */
    override fun onChanged(t: Any?) {
        when(kind) {
            0 -> (callback as DirectionUserIpAction).invoke(t)
            1 -> (callback as AIOralBroadcastVideoClickHandler).invoke(t)
            2 -> (callback as ImgToVideoClickListener).invoke(t)
            3 -> (callback as LipSyncClickHandler).invoke(t)
            4 -> (callback as PetDanceActionLambda).invoke(t)
            5 -> (callback as PhotoDanceClickHandler2).invoke(t)
            6 -> (callback as g3_2).invoke(t)
            7 -> (callback as g3_2).invoke(t)
            8 -> (callback as g3_2).invoke(t)
            9 -> (callback as g3_2).invoke(t)
            10 -> (callback as PreviewActionHandler).invoke(t)
            11 -> (callback as RefundApplyHandler).invoke(t)
            else -> (callback as RenewalCallback).invoke(t)
        }
    }

    /**
     * The type checks come before the when, and every branch gives the same comparison, so kind
     * does not affect the result. Reading other.functionDelegate runs the other object's getter.
     * If other is another TypedObserverFunctionAdapter whose callback does not match its kind,
     * that getter's cast throws here.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && when(kind) {
            0 -> callback == other.functionDelegate
            1 -> callback == other.functionDelegate
            2 -> callback == other.functionDelegate
            3 -> callback == other.functionDelegate
            4 -> callback == other.functionDelegate
            5 -> callback == other.functionDelegate
            6 -> callback == other.functionDelegate
            7 -> callback == other.functionDelegate
            8 -> callback == other.functionDelegate
            9 -> callback == other.functionDelegate
            10 -> callback == other.functionDelegate
            11 -> callback == other.functionDelegate
            else -> callback == other.functionDelegate
        }
    }
}
