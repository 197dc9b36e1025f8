/*
 * Implements many unrelated callback interfaces in one open class, mostly with fixed answers or
 * no-ops. The camera-control methods return prebuilt futures and ignore their arguments. Other
 * methods each stand alone: a digest-backed cache key factory, a list clearer, a main-thread test,
 * a zone query, typeface selection, JSON parse-error logging, an image compression filter,
 * adaptation logging and a content-provider ID read. No state is shared between them, and the only
 * mutable field is the companion's instance.
 */
package app.callbacks

import android.graphics.Typeface

import com.google.common.util.concurrent.m1_2

import java.security.MessageDigest
import java.util.Collections

// Shared implementation of several unrelated callback interfaces.
open class MultiCallbackAdapter : androidx.camera.core.impl.CameraControlInternal,
    androidx.compose.ui.text.font.v_2, i3.c_2, b7.c_2, b7.a_2, me.jessyan.autosize.onAdaptListener,
    k6.b_2, org.greenrobot.eventbus.i_2, app.threading.ExecutorDefaults, r4.a_2,
    top.zibin.luban.CompressionPredicate, com.hjq.gson.factory.ParseExceptionCallback, uj.h,
    w2.c_2, app.emoji.AdIdSource {

    /**
     * Ignores v and always reports a scale of 1.
     */
    open fun getScale(v:Float):Float{
        return 1.0f
    }

    /**
     * Returns the same shared futures.h.c object whatever the argument, as do c and b below.
     */
    override fun a(f:Float):m1_2<*>?{
        return   androidx.camera.core.impl.utils.futures.h.c
    }

    override fun c(f:Float):m1_2<*>?{
        return   androidx.camera.core.impl.utils.futures.h.c
    }

    override fun b():m1_2<*>?{
        return   androidx.camera.core.impl.utils.futures.h.c
    }

    override fun e(i:Int) {
    }

    /**
     * Ignores all arguments and wraps an empty list with f_2.d.
     */
    override fun j(list:ArrayList<*>, mode: Int, type:Int):m1_2<*>{
        return androidx.camera.core.impl.utils.futures.f_2.d(
            Collections.EMPTY_LIST)

    }

    /**
     * Answers every action with f_2.d around o0_2(false), regardless of its content.
     */
    override fun k(action:androidx.camera.core.m0_2):m1_2<*>{

        return androidx.camera.core.impl.utils.futures.f_2.d(androidx.camera.core.o0_2(false))

    }
    override fun i(config:androidx.camera.core.impl.d1_2) {}

    /**
     * Each call builds a new n_2 around a fresh SHA-256 MessageDigest. A missing algorithm is
     * rethrown as RuntimeException.
     */
    override fun create():Any?{
        try {
            return com.bumptech.glide.load.engine.cache.n_2(MessageDigest.getInstance("SHA-256"))
        } catch (e:java.security.NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }

    }
    /**
     * list must be a MutableList, or the cast throws ClassCastException.
     */
    override fun f(list:Any){
        (list as MutableList<*>).clear()
    }


    /**
     * Returns true only when called on the main looper's thread.
     */
    override fun h():Boolean{
        return android.os.Looper.getMainLooper() == android.os.Looper.myLooper()

    }

    /**
     * Queries uj.g_2.a first and falls back to uj.g_2.e only when the first query yields null.
     */
    override fun d(temporal: uj.b_2):Any?{
        val id = temporal.f(uj.g_2.a) as org.threeten.bp.ZoneId?
        if (id != null) {
            return id
        }
        return temporal.f(uj.g_2.e) as org.threeten.bp.ZoneId?

    }

    /**
     * Normal weight with normal style reuses Typeface.DEFAULT. Any other pair goes through the
     * three-argument Typeface.create, with italic set only for the italic style.
     */
    override fun g(fontWeight: androidx.compose.ui.text.font.r_2, fontStyle: Int): Typeface {
        val styles = androidx.compose.ui.text.font.m_2.b
        if (fontStyle == styles.getNormal___LCdwA() && fontWeight == androidx.compose.ui.text.font.r_2.b.getNormal()) {
            return Typeface.DEFAULT
        }
        return Typeface.create(Typeface.DEFAULT, fontWeight.a, fontStyle == styles.getItalic___LCdwA())
    }

    override fun m(node: Any, rect: android.graphics.Rect){
        (node as s2.f_2).f(rect)
    }

    /**
     * Uses only x. center and progress are ignored, and the y coordinate passed is always 0.
     */
    open fun applyTransform(x:Float, center:Float, progress:Float, path: CoinConfirmAction){
        path.d(x,0f)
    }

    /**
     * True only when the runtime object is a TextChangedWatcher.
     */
    open fun isHandlerInstance():Boolean {
      return this is  TextChangedWatcher
    }


    companion object {
        @Volatile
        @JvmField
        var instance: app.callbacks.MultiCallbackAdapter? = null

        @JvmStatic
        fun createLinePath(x1:Float, y1:Float, x2:Float, y2:Float):android.graphics.Path  {
            val path = android.graphics.Path()
            path.moveTo(x1, y1)
            path.lineTo(x2, y2)
            return path
        }

        // Turns the next object name into a value so it can be read as one.
        @JvmStatic
        fun promoteNameToValue(reader: com.google.gson.stream.a_2){
            // When reader is an mc.o_2, the call checks for a NAME with V0, takes the next entry
            // from Z0, and passes b1 the entry's value first and then the key wrapped in q_2.
            if (reader is mc.o_2) {
                val treeReader = reader as mc.o_2
                treeReader.V0(com.google.gson.stream.JsonToken.NAME)
                val iterator = treeReader.Z0() as Iterator<*>
                val entry = iterator.next() as Map.Entry<*,*>
                treeReader.b1(entry.value)
                treeReader.b1(com.google.gson.q_2(entry.key as String?))
            } else {
                var p:Int
                // A peek code of 0 is computed first through l(). Then 13, 12 and 14 are rewritten
                // to 9, 8 and 10, and any other code throws through U0("a name").
                p = reader.h
                if (p == 0) {
                    p = reader.l()
                }
                if (p == 13) {
                    reader.h = 9
                } else if (p == 12) {
                    reader.h = 8
                } else if (p == 14) {
                    reader.h = 10
                } else {
                    throw reader.U0("a name")
                }
            }

        }
    }

    /**
     * Accepts only String values or null.
     */
    override fun a(value:Any?):Boolean?{
        return value is String || value == null

    }

    /**
     * Reads the first row of the fixed content URI and returns its device_ids_grndid column. It
     * returns null for a null context, a null cursor or an empty result.
     */
    override fun a(context:android.content.Context?):String?{

        if (context == null) {
            return null
        }

        var result: String? = null

        val uri = android.net.Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid")

        // 获取ContentResolver
        val resolver = context.contentResolver
        // 按照URI去请求数据 获取Cursor c
        val c =
            resolver.query(uri, null, null, null, null)

        // 判断数据为null或者没有数据
        if (c != null) {
            // 跳到下一个数据
            if (c.moveToNext()) {
                val oaid = c.getString(c.getColumnIndex("device_ids_grndid"))
                result = oaid
            }
            // 关闭游标
            c.close()
        }

        return result

    }
    /**
     * This and the next two callbacks only log the type, field and offending token, and do not
     * change parsing.
     */
    override fun onParseListItemException(typeToken: com.google.gson.reflect.TypeToken<*>, fieldName:String, listItemJsonToken:com.google.gson.stream.JsonToken){
        com.elvishew.xlog.XLog.e(
            "解析 List 异常：" + typeToken + "#" + fieldName + "，后台返回的条目类型为：" + listItemJsonToken)

    }

    override fun onParseMapItemException(typeToken:com.google.gson.reflect.TypeToken<*>, fieldName:String, mapItemKey:String, mapItemJsonToken:com.google.gson.stream.JsonToken){
        com.elvishew.xlog.XLog.e(
            "解析 Map 异常：" + typeToken + "#" + fieldName + "，mapItemKey = " + mapItemKey + "，后台返回的条目类型为：" + mapItemJsonToken)

    }

    override fun onParseObjectException(typeToken:com.google.gson.reflect.TypeToken<*>, fieldName:String, jsonToken:com.google.gson.stream.JsonToken){
        com.elvishew.xlog.XLog.e(
            "解析对象析异常：" + typeToken + "#" + fieldName + "，后台返回的类型为：" + jsonToken)

    }
    /**
     * A local image path is accepted. Otherwise the path is accepted unless it is a GIF, so a
     * remote GIF URL returns false and a remote non-GIF returns true.
     */
    override fun apply(path:String):Boolean{
        if (com.luck.picture.lib.config.PictureMimeType.isUrlHasImage(
                path) && !com.luck.picture.lib.config.PictureMimeType.isHasHttp(
            path)) {
            return true
        }
        return !com.luck.picture.lib.config.PictureMimeType.isUrlHasGif(path)

    }
    /**
     * Formats with Locale.ENGLISH, while onAdaptBefore uses the default locale.
     */
    override fun onAdaptAfter(target:Any, activity:android.app.Activity){
        me.jessyan.autosize.utils.AutoSizeLog.d(
            java.lang.String.format(java.util.Locale.ENGLISH, "%s onAdaptAfter!", target.javaClass.name))

    }

    override fun onAdaptBefore(target:Any, activity:android.app.Activity){
                        me.jessyan.autosize.utils.AutoSizeLog.d(
                            java.lang.String.format(
                                java.util.Locale.getDefault(),
                                "%s onAdaptBefore!", target.javaClass.name))
    }

}
