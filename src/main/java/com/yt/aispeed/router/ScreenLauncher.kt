/*
 * Opens a screen through that screen's own start function (a static one, or one on its companion),
 * found by name, so that the caller doesn't link the screen's class: lists and routes build while a
 * screen is still out of the build, and a screen that isn't in it shows the router's
 * unsupported-feature message.
 */
package com.yt.aispeed.router

import com.elvishew.xlog.XLog
import app.util.CommonUtils
import java.lang.reflect.Modifier

object ScreenLauncher {

    /** Calls [method] of [screen] with [args]; trailing parameters the caller leaves out get null. */
    @JvmStatic
    fun start(screen: String, method: String, vararg args: Any?) {
        val type = runCatching { Class.forName(screen) }.getOrNull()
        if (type == null) {
            XLog.w("ScreenLauncher: $screen is not in this build")
            CommonUtils.showToast("当前版本暂不支持该功能，请升级到最新版本")
            return
        }
        val static = type.methods.filter { it.name == method && Modifier.isStatic(it.modifiers) }
        val companion = runCatching { type.getField("Companion").get(null) }.getOrNull()
        val candidates = static.ifEmpty { companion?.javaClass?.methods?.filter { it.name == method }.orEmpty() }
        val fn = candidates.filter { it.parameterCount >= args.size }.minBy { it.parameterCount }
        fn.invoke(if (Modifier.isStatic(fn.modifiers)) null else companion, *args, *arrayOfNulls<Any>(fn.parameterCount - args.size))
    }
}
