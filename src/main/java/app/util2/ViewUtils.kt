/*
 * Miscellaneous Android helpers covering view alpha and flags, file reading, stat upload, duration
 * conversion, camera exception mapping, JSON flattening and picture-selector setup. The view
 * helpers share process-wide state in the companion. ALPHA_SUPPORTED switches off the o1_2 path
 * after its first NoSuchMethodError, and the reflected mViewFlags field is looked up once and then
 * cached. Stat records flow from saveInBackground, which reads the earlier value from a
 * KeyValueStore, to recordStat, which removes a record only once a request returns a response.
 * flattenToMap turns an object into a Gson tree and hands it to flattenJsonInto, which recurses
 * and builds bracketed keys through joinKeyPath.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.impl.utils.executor.i_2
import androidx.camera.core.impl.utils.futures.e_2
import androidx.core.graphics.BlendModeCompat
import androidx.transition.o1_2
import app.click.ClickListener
import app.collections.AnchorTemplateVipClickListener
import app.compat.PermissionExplainListener
import app.device.DeviceHelper
import app.function.TwoArgFunction
import app.geometry.StatStrategy
import app.permission.PermissionDeniedHandler
import app.stat.StatStrategyAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.hjq.gson.factory.GsonFactory
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.yt.aispeed.AiSpeedApplication
import com.yt.aispeed.R
import com.yt.aispeed.widget.CustomPictureSelectorStyle
import imageengine.ImageEngine
import imageengine.LubanCompressEngine
import oaid.vms.SandboxFileEngine
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.net.URLDecoder
import java.util.LinkedHashMap
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Subclasses supply visibility and typeface handling; alpha and flag access are open, with
 * defaults that fall back when the newer path is missing.
 */
abstract class ViewUtils {

    abstract fun setViewVisibility(visibility: Int)

    abstract fun applyTypeface(typeface: Typeface?, bold: Boolean)

    /**
     * Reads alpha through o1_2 while ALPHA_SUPPORTED holds; the first NoSuchMethodError clears the
     * flag for every instance, so all later calls go straight to View.alpha.
     */
    open fun getViewAlpha(view: View): Float {
        if (ALPHA_SUPPORTED) {
            try {
                return o1_2.a(view)
            } catch (e: NoSuchMethodError) {
                ALPHA_SUPPORTED = false
            }
        }
        return view.alpha
    }

    /**
     * Mirrors getViewAlpha: the return after o1_2.b keeps the value from being written a second
     * time, and a failure falls through to the plain property setter.
     */
    open fun setViewAlpha(view: View, alpha: Float) {
        if (ALPHA_SUPPORTED) {
            try {
                o1_2.b(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                ALPHA_SUPPORTED = false
            }
        }
        view.alpha = alpha
    }

    /**
     * Writes View's private mViewFlags by reflection. The field lookup runs only once per process,
     * even when it fails, so a missing field leaves sViewFlagsField null and every later call does
     * nothing.
     */
    open fun setViewFlags(view: View, flags: Int) {
        if (!sViewFlagsFieldFetched) {
            try {
                sViewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                sViewFlagsField!!.isAccessible = true
            } catch (ignored: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            // Set after the try rather than inside it, so a failed lookup is not retried on each
            // call.
            sViewFlagsFieldFetched = true
        }
        if (sViewFlagsField != null) {
            try {
                val oldFlags = sViewFlagsField!!.getInt(view)
                // clears the visibility bits (0xC) before adding the new flags
                val newFlags = flags or (oldFlags and 0xC.inv())
                sViewFlagsField!!.setInt(view, newFlags)
            } catch (ignored: IllegalAccessException) {
            }
        }
    }

    companion object {

        @JvmField
        var ALPHA_SUPPORTED = true

        @JvmField
        var sViewFlagsField: Field? = null

        @JvmField
        var sViewFlagsFieldFetched = false

        @JvmField
        var secondaryFlag = false

        @JvmField
        var tertiaryFlag = false

        /**
         * Returns null when the file does not exist. Lines are joined with no separator, since
         * readLine strips line terminators: a file holding a, a newline, then b yields ab. An
         * IOException during the read is swallowed, and whatever was read before it is returned. A
         * null directoryPath makes File resolve filename on its own.
         */
        @JvmStatic
        fun readFile(directoryPath: String?, filename: String): String? {
            val fileContents = StringBuilder()
            val f = File(directoryPath, filename)
            var reader: BufferedReader? = null
            if (!f.exists()) return null
            try {
                reader = BufferedReader(InputStreamReader(FileInputStream(f), "UTF-8"))
                var nextLine: String?
                while (reader.readLine().also { nextLine = it } != null) {
                    fileContents.append(nextLine)
                }
            } catch (ignored: IOException) {
            } finally {
                try {
                    // Runs in finally so the stream is released on success and on failure; reader
                    // is still null if opening the file failed.
                    reader?.close()
                } catch (ignored: Throwable) {
                }
            }
            return fileContents.toString()
        }

        /**
         * Returns silently if context, engine or statUrl is null. The value stored earlier under
         * statUrl is read first, and when it is non-empty it goes to AppUtils.appendStatRecord
         * together with param. A thread running e_2 with the old value is started whether or not
         * anything was appended.
         */
        @Synchronized
        @JvmStatic
        fun saveInBackground(context: Context?, engine: KeyValueStore?, statUrl: String?, param: String?) {
            if (context == null || engine == null || statUrl == null) {
                return
            }
            val oldParam = engine.read(statUrl)
            // Holds the ViewUtils class lock while appending and starting the thread, so
            // concurrent callers run these two steps one at a time; the started thread does not
            // hold this lock.
            synchronized(ViewUtils::class.java) {
                if (!TextUtils.isEmpty(oldParam)) {
                    AppUtils.appendStatRecord(context, oldParam, param)
                }
                Thread(e_2(oldParam, context, 27)).start()
            }
        }

        /**
         * Sends one request for statUrl, using adapter 3 when ClickListener's instance is enabled
         * and adapter 4 otherwise. A non-null response removes the stored record and returns true.
         * A null response or any Throwable leaves the record in place and returns false.
         */
        @JvmStatic
        fun recordStat(context: Context?, statUrl: String?): Boolean {
            i_2.c("mspl", "stat sub $statUrl")
            val statStrategy: StatStrategy =
                if (ClickListener.getInstance().enabled) StatStrategyAdapter(3) else StatStrategyAdapter(4)
            try {
                val resp = statStrategy.request(null, context, statUrl)
                if (resp != null) {
                    AppUtils.removeStatRecord(context, statUrl)
                    return true
                }
            } catch (t: Throwable) {
                i_2.d(t)
            }

            return false
        }

        @JvmStatic
        fun joinKeyPath(parent: String, child: String): String =
            if (parent.isEmpty()) child else "$parent[$child]"

        @JvmStatic
        fun convertDurationDouble(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            val sourceToTarget = targetUnit.toTimeUnit().convert(1, sourceUnit.toTimeUnit())
            return if (sourceToTarget > 0) value * sourceToTarget else value / sourceUnit.toTimeUnit().convert(1, targetUnit.toTimeUnit())
        }

        @JvmStatic
        fun convertDurationLong(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        }

        @JvmStatic
        fun saturatedMillis(value: Long, sourceUnit: DurationUnit): Long {
            val millisMultiplier = when (sourceUnit) {
                DurationUnit.MILLISECONDS -> 1L
                DurationUnit.SECONDS -> 1_000L
                DurationUnit.MINUTES -> 60_000L
                DurationUnit.HOURS -> 3_600_000L
                DurationUnit.DAYS -> 86_400_000L
                else -> error("Wrong unit for millisMultiplier: $sourceUnit")
            }
            // Zero and one are short-circuited; one simply returns the multiplier, which is far
            // below the cap for every listed unit.
            if (value == 0L) return 0L
            if (value == 1L) {
                if (millisMultiplier <= 4611686018427387903L) {
                    return millisMultiplier
                }
            } else if (millisMultiplier == 1L) {
                // With a multiplier of 1 the value is already in milliseconds and only needs the
                // cap check.
                if (value <= 4611686018427387903L) {
                    return value
                }
            } else {
                // The bit lengths of the two factors add up to at least the bit length of the
                // product. A sum under 63 therefore means the product is below 2^62 and within the
                // cap: 90 seconds gives 7 + 10 = 17 bits and returns 90000. A sum of exactly 63
                // cannot overflow a Long but may pass the cap, so the product is checked; anything
                // longer saturates.
                val bitLen = 128 - value.countLeadingZeroBits() - millisMultiplier.countLeadingZeroBits()
                if (bitLen < 63) {
                    return value * millisMultiplier
                }
                if (bitLen <= 63) {
                    val result = value * millisMultiplier
                    if (result <= 4611686018427387903L) {
                        return result
                    }
                }
            }
            // saturates at Long.MAX_VALUE / 2
            return 4611686018427387903L
        }

        /**
         * Wraps a compat camera exception and keeps it as the cause. Reason codes 1 to 5 pass
         * through unchanged, 10001 becomes 6, and every other code becomes 0.
         */
        @JvmStatic
        fun CameraAccessExceptionCompat.toCameraUnavailableException(): CameraUnavailableException {
            // maps the compat reason code to the CameraUnavailableException reason code
            val reason = when (this.reason) {
                1 -> {
                    1
                }
                2 -> {
                    2
                }
                3 -> {
                    3
                }
                10001 -> {
                    6
                }
                5 -> {
                    5
                }
                4 -> {
                    4
                }
                else -> {
                    0
                }
            }
            return CameraUnavailableException(reason, this)
        }

        @JvmStatic
        fun urlDecode(value: String): String {
            return try {
                URLDecoder.decode(value, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException("Error decoding url", e)
            }
        }

        @JvmStatic
        fun flattenToMap(obj: Any?): LinkedHashMap<String, Any?> {
            val target: LinkedHashMap<String, Any?> = LinkedHashMap()
            if (obj == null) return target
            try {
                val json = GsonFactory.getSingletonGson().toJsonTree(obj)
                val keyPath = ""
                flattenJsonInto(json, keyPath, target)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return target
        }

        @JvmStatic
        fun flattenJsonInto(json: JsonElement, keyPath: String, target: LinkedHashMap<String, Any?>) {
            when {
                json is JsonObject -> {
                    json.asJsonObject.entrySet().forEach { (key, value) ->
                        val newKeyPath = joinKeyPath(keyPath, key)
                        flattenJsonInto(value, newKeyPath, target)
                    }
                }
                json is JsonArray -> {
                    json.asJsonArray.forEachIndexed { i, value ->
                        val newKeyPath = joinKeyPath(keyPath, i.toString())
                        flattenJsonInto(value, newKeyPath, target)
                    }
                }
                json is JsonPrimitive -> {
                    val primitive = json.asJsonPrimitive
                    // The branch is picked by the runtime type of the primitive's a. Boolean,
                    // Number and String all store r(); anything else stores the primitive's
                    // toString().
                    when (val value = primitive.a) {
                        is Boolean -> target[keyPath] = primitive.r()
                        is Number -> target[keyPath] = primitive.r()
                        is String -> target[keyPath] = primitive.r()
                        else -> target[keyPath] = primitive.toString()
                    }
                }
                // Catch-all for any other JsonElement subtype, stored as its JSON text; JsonNull
                // is excluded, so nulls leave no key.
                json !is JsonNull -> {
                    target[keyPath] = json.toString()
                }
            }
        }

        @JvmStatic
        fun openGalleryPicker(context: Context, callback: OnResultCallbackListener) {
            val selector = PictureSelector.create(context)
            val selectionModel = selector.openGallery(2)
                .setMaxSelectNum(1)
            val style = CustomPictureSelectorStyle()
            val bottomBarStyle = BottomNavBarStyle()
            bottomBarStyle.setBottomPreviewNormalTextColor(context.getColor(R.color.colorSecondaryContainer))
            bottomBarStyle.setBottomPreviewSelectTextColor(context.getColor(R.color.white))
            bottomBarStyle.setBottomNarBarBackgroundColor(context.getColor(R.color.black))
            bottomBarStyle.setBottomSelectNumResources(R.drawable.picsel_num_selected)
            bottomBarStyle.setBottomSelectNumTextColor(context.getColor(R.color.colorPrimaryContainer))
            bottomBarStyle.setBottomEditorTextColor(context.getColor(R.color.white))
            bottomBarStyle.setBottomOriginalTextColor(context.getColor(R.color.white))
            val selectMainStyle = SelectMainStyle()
            selectMainStyle.setAdapterSelectTextColor(context.getColor(R.color.colorPrimaryContainer))
            selectMainStyle.setPreviewBackgroundColor(context.getColor(R.color.colorSecondaryContainer))
            selectMainStyle.setStatusBarColor(context.getColor(R.color.colorPrimary))
            selectMainStyle.setSelectNumberStyle(true)
            selectMainStyle.setPreviewSelectNumberStyle(true)
            selectMainStyle.setSelectBackground(R.drawable.picsel_num_selector)
            selectMainStyle.setMainListBackgroundColor(context.getColor(R.color.colorPrimaryContainer))
            selectMainStyle.setPreviewSelectBackground(R.drawable.picsel_preview_blue_num_selector)
            selectMainStyle.setSelectNormalTextColor(context.getColor(R.color.white))
            selectMainStyle.setSelectTextColor(context.getColor(R.color.white))
            selectMainStyle.setSelectText("已完成")
            val windowAnimationStyle = PictureWindowAnimationStyle()
            windowAnimationStyle.setActivityEnterAnimation(R.anim.anim_up_in)
            windowAnimationStyle.setActivityExitAnimation(R.anim.anim_down_out)
            val titleBarStyle = TitleBarStyle()
            titleBarStyle.setTitleBackgroundColor(context.getColor(R.color.black))
            // Every sub-style is filled in before it is attached to the selector style, which then
            // goes to the selection model together with the engines.
            style.setWindowAnimationStyle(windowAnimationStyle)
            style.setTitleBarStyle(titleBarStyle)
            style.setBottomBarStyle(bottomBarStyle)
            style.setSelectMainStyle(selectMainStyle)
            selectionModel.setSelectorUIStyle(style)
                .setImageEngine(ImageEngine)
                .setCompressEngine(LubanCompressEngine())
                .isDisplayCamera(false)
                .forResult(callback)
        }

        @JvmStatic
        fun createScope(p: TwoArgFunction<*, *, *>): AnchorTemplateVipClickListener {
            val scope = AnchorTemplateVipClickListener()
            val c = DeviceHelper.createCoroutineUnintercepted(scope, scope, p)
            scope.continuation = c
            return scope
        }

        @JvmStatic
        fun BlendModeCompat?.toPorterDuffMode(): PorterDuff.Mode? {
            val mode = this ?: return null
            return when (mode) {
                BlendModeCompat.CLEAR -> PorterDuff.Mode.CLEAR
                BlendModeCompat.SRC -> PorterDuff.Mode.SRC
                BlendModeCompat.DST -> PorterDuff.Mode.DST
                BlendModeCompat.SRC_OVER -> PorterDuff.Mode.SRC_OVER
                BlendModeCompat.DST_OVER -> PorterDuff.Mode.DST_OVER
                BlendModeCompat.SRC_IN -> PorterDuff.Mode.SRC_IN
                BlendModeCompat.DST_IN -> PorterDuff.Mode.DST_IN
                BlendModeCompat.SRC_OUT -> PorterDuff.Mode.SRC_OUT
                BlendModeCompat.DST_OUT -> PorterDuff.Mode.DST_OUT
                BlendModeCompat.SRC_ATOP -> PorterDuff.Mode.SRC_ATOP
                BlendModeCompat.DST_ATOP -> PorterDuff.Mode.DST_ATOP
                BlendModeCompat.XOR -> PorterDuff.Mode.XOR
                BlendModeCompat.PLUS -> PorterDuff.Mode.ADD
                BlendModeCompat.MODULATE -> PorterDuff.Mode.MULTIPLY
                BlendModeCompat.SCREEN -> PorterDuff.Mode.SCREEN
                BlendModeCompat.OVERLAY -> PorterDuff.Mode.OVERLAY
                BlendModeCompat.DARKEN -> PorterDuff.Mode.DARKEN
                BlendModeCompat.LIGHTEN -> PorterDuff.Mode.LIGHTEN
                else -> null
            }
        }

        @JvmStatic
        fun launchPictureSelector(activity: Activity?, callback: OnResultCallbackListener?) {
            val selector = PictureSelector.create(activity)
            val selectorStyle = PictureSelectorStyle()
            val selectMainStyle = SelectMainStyle()
            selectMainStyle.setDarkStatusBarBlack(true)
            selectMainStyle.setSelectBackground(R.drawable.ic_checkbox_24_my_work)
            selectMainStyle.setPreviewSelectBackground(R.drawable.ic_checkbox_24_my_work)
            selectMainStyle.setSelectTextColor(
                AiSpeedApplication.instance.getColor(R.color.ps_color_fa632d)
            )
            selectMainStyle.setMainListBackgroundColor(
                AiSpeedApplication.instance.getColor(R.color.ps_color_white)
            )
            selectMainStyle.setStatusBarColor(
                AiSpeedApplication.instance.getColor(R.color.ps_color_white)
            )
            selectMainStyle.setSelectNormalTextColor(
                AiSpeedApplication.instance.getColor(R.color.ps_color_9b)
            )
            selectMainStyle.setSelectText(
                AiSpeedApplication.instance.getString(R.string.ps_done_front_num)
            )
            val titleBarStyle = TitleBarStyle()
            titleBarStyle.setHideTitleBar(false)
            titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_default_arrow)
            titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back)
            titleBarStyle.setTitleBackgroundColor(
                AiSpeedApplication.instance.getColor(R.color.ps_color_white)
            )
            titleBarStyle.setTitleTextColor(
                AiSpeedApplication.instance.getColor(R.color.ps_color_black)
            )
            titleBarStyle.setTitleCancelTextColor(
                AiSpeedApplication.instance.getColor(R.color.ps_color_53575e)
            )
            titleBarStyle.setDisplayTitleBarLine(true)
            val bottomNavBarStyle = BottomNavBarStyle()
            // The only colour given as a literal rather than a resource.
            bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#EEEEEE"))
            bottomNavBarStyle.setBottomPreviewNormalTextColor(
                AiSpeedApplication.instance.getColor(R.color.ps_color_9b)
            )
            bottomNavBarStyle.setBottomPreviewSelectTextColor(
                AiSpeedApplication.instance.getColor(R.color.ps_color_fa632d)
            )
            bottomNavBarStyle.setCompleteCountTips(true)
            bottomNavBarStyle.setBottomEditorTextColor(
                AiSpeedApplication.instance.getColor(R.color.ps_color_53575e)
            )
            bottomNavBarStyle.setBottomOriginalTextColor(
                AiSpeedApplication.instance.getColor(R.color.ps_color_53575e)
            )
            val windowAnimationStyle = PictureWindowAnimationStyle()
            windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in)
            windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out)
            selectorStyle.setWindowAnimationStyle(windowAnimationStyle)
            selectorStyle.setTitleBarStyle(titleBarStyle) // 头部TitleBar 风格
            selectorStyle.setBottomBarStyle(bottomNavBarStyle) // 底部NavBar 风格
            selectorStyle.setSelectMainStyle(selectMainStyle) // 设置全局主题样式
            // A new compress engine and a new sandbox engine are created on each call, while
            // ImageEngine is a single shared object.
            val compressEngine = LubanCompressEngine()
            selector.openGallery(1)
                .setSelectionMode(1)
                .setImageEngine(ImageEngine)
                .setCompressEngine(compressEngine)
                .setSandboxFileEngine(SandboxFileEngine())
                .setPermissionDescriptionListener(PermissionExplainListener())
                .setPermissionDeniedListener(PermissionDeniedHandler())
                .setRecyclerAnimationMode(-1)
                .isDisplayCamera(false)
                .isPageStrategy(true)
                .setMaxSelectNum(1)
                .isGif(false)
                .isMaxSelectEnabledMask(true)
                .isPreviewImage(true)
                .isPreviewZoomEffect(true)
                .isPreviewFullScreenMode(true)
                .isDirectReturnSingle(false)
                .isOriginalControl(false)
                .setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
                .forResult(callback)
        }
    }
}
