/*
 * App helpers that the build outlined under a library package name and that many screens call by
 * this name: the permission request builder the screens pass through before request(), LiveData
 * posts (a loading flag as it is, a toast message wrapped in a one-shot Event), loading a drawable
 * resource into an ImageView with coil, colour alpha and compositing, closing a resource, and the
 * string joins used in messages.
 */
package com.tencent.mm.opensdk.channel

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.MutableLiveData
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.hjq.permissions.XXPermissions
import event.Event

object a_2 {

    // The permission request as built by the caller; request() is called on what this returns.
    @JvmStatic
    fun c(permissions: XXPermissions): XXPermissions = permissions

    // Posts a loading or shown flag.
    @JvmStatic
    fun s(value: Boolean, liveData: MutableLiveData<*>) {
        @Suppress("UNCHECKED_CAST")
        (liveData as MutableLiveData<Any?>).postValue(value)
    }

    // Posts a message as a one-shot Event, which the screens' OnceObserver shows once.
    @JvmStatic
    fun u(message: String?, liveData: MutableLiveData<*>) {
        @Suppress("UNCHECKED_CAST")
        (liveData as MutableLiveData<Any?>).postValue(Event(message ?: ""))
    }

    // Loads a drawable resource into the view through the given loader.
    @JvmStatic
    fun q(builder: ImageRequest.Builder, @DrawableRes resId: Int, view: ImageView, loader: ImageLoader) {
        loader.enqueue(builder.data(resId).target(view).build())
    }

    // The colour with its alpha replaced by alpha (0–255).
    @JvmStatic
    fun i(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

    // foreground drawn over background.
    @JvmStatic
    fun g(foreground: Int, background: Int): Int = ColorUtils.compositeColors(foreground, background)

    @JvmStatic
    fun r(closeable: AutoCloseable) = closeable.close()

    @JvmStatic
    fun e(value: Long, suffix: String): String = value.toString() + suffix

    @JvmStatic
    fun f(prefix: String, value: Any?): String = prefix + value
}
