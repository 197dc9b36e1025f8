/*
 * Writes typed fields into a Parcel, and also provides log gating, list joining, a nullable
 * comparator, a config-clearing helper and Glide-based image loading. Every field writer skips a
 * null value, so that field is left out of the parcel. A non-null value is written behind a header
 * int. Booleans use the compact header from writeCombinedInt. All other types open a header with
 * beginHeader, write their payload and then call finishHeader, which seeks back and fills in the
 * byte length. The log helpers all route through isLoggable, which reads the shared logLevel.
 */
package app.util2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.yt.aispeed.R
import java.io.File
import android.graphics.Canvas
import com.blankj.utilcode.util.SDCardUtils
import com.blankj.utilcode.util.StringUtils

/**
 * 工具基类
 * 职责：
 * 1. 定义抽象绘制方法
 * 2. 提供日志、图片加载与 Parcel 字段写入等静态工具方法
 */
abstract class ImageParcelUtils {

    /**
     * 绘制方法
     */
    abstract fun drawAt(canvas: Canvas, x: Float, y: Float)

    companion object {
        /** 日志级别 */
        @JvmField
        var logLevel = Log.DEBUG

        // @Volatile makes a write to this flag from one thread visible to reads on other threads.
        @Volatile
        @JvmField
        var initialized = false

        /**
         * 将字段编号与长度合并写入单个 int（长度位于高 16 位）
         */
        @JvmStatic
        fun writeCombinedInt(parcel: Parcel, high: Int, low: Int) {
            // Packs the field id into the low 16 bits and the length into the high 16 bits. For
            // example, field 3 with length 4 becomes 0x00040003. The field id must fit in 16 bits,
            // or it spills into the length half.
            parcel.writeInt(high or (low shl 16))
        }

        @JvmStatic
        fun clearSystemConfig(cls: String): String? {
            // 从内存中清除配置
            try {
                // Any failure is swallowed, such as an empty key or a denied permission, so the
                // file step below still runs.
                System.clearProperty(cls)
            } catch (e: Throwable) {
            }

            // 从文件中清除配置
            var result: String? = ""


            if (!StringUtils.isSpace("")) return result

            // The path is relative to external storage, so a name such as "foo" resolves to
            // <sdcard>/.SystemConfig/foo.
            val filePath = ".SystemConfig" + File.separator + cls

            try {
                if (SDCardUtils.isSDCardEnableByEnvironment()) {
                    val sdcard = Environment.getExternalStorageDirectory().absolutePath
                    val file = File(sdcard, filePath)
                    // Returns "" once the file existed and deletion was attempted; the result of
                    // delete() is not checked. A missing file, no storage access or any exception
                    // falls through to null.
                    if (file.exists()) {
                        file.delete()
                        return result
                    }
                }
            } catch (e: Exception) {
            }

            return null
        }

        @JvmStatic
        fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
            return when {
                // Identity is checked first, so two nulls compare as 0. A single null sorts before
                // any non-null value.
                a === b -> 0
                a == null -> -1
                b == null -> 1
                else -> a.compareTo(b)
            }
        }

        @JvmStatic
        fun logDebug(tag: String, msg: String) {
            // Every log helper uses this same guard, so changing logLevel affects all of them at
            // once.
            if (!isLoggable(Log.DEBUG, tag)) return

            Log.d(tag, msg)
        }

        @JvmStatic
        fun logError(tag: String, msg: String) {
            if (!isLoggable(Log.ERROR, tag)) return

            Log.e(tag, msg)
        }

        @JvmStatic
        fun logErrorWithCause(tag: String, msg: String, e: Throwable) {
            if (!isLoggable(Log.ERROR, tag)) return

            Log.e(tag, msg, e)
        }

        @JvmStatic
        fun joinWithSeparator(separator: String, list: List<*>): String {
            val buffer = StringBuilder()
            buffer.append("")
            var count = 0
            for (item in list) {
                // The pre-increment means the separator goes before every item except the first.
                // For example, ", " with [1, "a", 'b'] gives "1, a, b", and an empty list gives
                // "".
                if (++count > 1) {
                    buffer.append(separator)
                }
                if (item is CharSequence) {
                    buffer.append(item)
                } else if (item is Char) {
                    buffer.append(item)
                } else {
                    // A null element goes through Kotlin's Any?.toString() and appears as "null".
                    buffer.append(item.toString())
                }

            }
            buffer.append("")
            return buffer.toString()
        }

        @JvmStatic
        fun getActivityResultExtra(extras: Bundle, key: String): Any? {
            val result: Any?
            if (Build.VERSION.SDK_INT >= 34) {
                result = extras.getParcelable(key, ActivityResult::class.java)
            } else {
                result = extras.getParcelable(key)
                // isInstance(null) is false, so a missing key also returns null. Only an
                // ActivityResult is passed on.
                if (!ActivityResult::class.java.isInstance(result)) {
                    return null
                }
            }
            return result
        }

        @JvmStatic
        fun logInfo(tag: String, msg: String) {
            if (!isLoggable(Log.INFO, tag)) return

            Log.i(tag, msg)
        }

        @JvmStatic
        fun isLoggable(level: Int, tag: String): Boolean {
            // Passes when the global threshold allows the level, or when Android has enabled the
            // tag. The levels are VERBOSE 2, DEBUG 3, INFO 4, WARN 5 and ERROR 6. With logLevel =
            // Log.WARN, a debug line is printed only if Log.isLoggable(tag, DEBUG) is true.
            return logLevel <= level || Log.isLoggable(tag, level)
        }

        @JvmStatic
        fun loadImage(
            target: ImageView,
            url: String?,
            placeholder: Int,
            flags: Int
        ) {
            var errorDrawable: Int? = R.drawable.img_load_default_error
            var placeholder = placeholder

            // Flag bit 2 replaces the caller's placeholder with the default one.
            if ((flags and 2) != 0) {
                placeholder = R.drawable.img_load_default_placeholder
            }
            // Flag bit 8 removes the fallback drawable that would otherwise be used.
            if ((flags and 8) != 0) {
                errorDrawable = null
            }

            // Flag bit 0x10 keeps Glide's transition. Without it, dontAnimate() is applied below.
            val animated = (flags and 0x10) != 0
            val param = ImageView.ScaleType.CENTER_INSIDE
            val scaleType = target.getScaleType()

            // The placeholder is shown at once, before any request starts, so the view never keeps
            // its previous image while loading. A placeholder of 0 clears the view.
            if (placeholder != 0) {
                target.setImageResource(placeholder)
            } else {
                target.setImageDrawable(null)
            }

            if (url != null && url.isNotBlank()) {

                val loadAsBitmap = Drawable::class == Bitmap::class
                val loader = if (loadAsBitmap) {
                    com.bumptech.glide.Glide
                        .with(target.getContext())
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                } else {
                    com.bumptech.glide.Glide
                        .with(target.getContext())
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                }


                var options = loader

                if (placeholder != 0) {
                    options = options.placeholder(
                        placeholder
                    )
                }

                // The error image is always the default one, whatever the flags are.
                options = options.error(R.drawable.img_load_default_error)

                if (errorDrawable != null && errorDrawable != 0) {
                    options = options.fallback(errorDrawable)
                }

                if (!animated) {
                    options = options.dontAnimate()
                }

                // 仅以 Bitmap 加载时附加额外的请求选项
                if (loadAsBitmap) {
                    options = options.apply(imageload.BitmapRequestOptions())
                }
                // The request is bound to target, and Glide replaces the placeholder when the
                // image arrives or fails.
                options.into(target)
            } else {
                if (errorDrawable != null && errorDrawable != 0) {
                    target.setImageResource(errorDrawable)
                } else {
                    target.setImageResource(R.drawable.img_load_default_error)
                }
            }
        }

        @JvmStatic
        fun loadVideoFrame(
            target: ImageView,
            url: String?,
            frameTimeMicros: Long,
            flags: Int
        ) {
            val scaleType = target.getScaleType()
            // Unlike loadImage, the default placeholder is always shown here; the flags argument
            // is not read.
            target.setImageResource(R.drawable.img_load_default_placeholder)

            if (url != null && !url.isBlank()) {

                val loadAsBitmap = Bitmap::class == Bitmap::class
                val loader = if (loadAsBitmap) {
                    com.bumptech.glide.Glide
                        .with(target.getContext())
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .frame(frameTimeMicros)
                } else {
                    com.bumptech.glide.Glide
                        .with(target.getContext())
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                }

                var options = loader
                    .placeholder(R.drawable.img_load_default_placeholder)
                    .error(R.drawable.img_load_default_error)
                    .dontAnimate()

                if (loadAsBitmap) {
                    options = options.apply(imageload.BitmapRequestOptions())
                }

                options.into(target)

            } else {
                // A null or blank url shows the error image straight away without starting a
                // request.
                target.setImageResource(R.drawable.img_load_default_error)
            }
        }

        /**
         * 主动抛出 IllegalArgumentException
         */
        @JvmStatic
        fun throwIllegalArgument(message: String): Nothing {
            // 1. 使用 Kotlin 语法创建异常对象
            val exception = IllegalArgumentException(message)

            // 2. 使用 Kotlin 语法抛出异常
            throw exception
        }

        @JvmStatic
        fun logWarning(tag: String, msg: String) {
            if (!isLoggable(Log.WARN, tag)) return

            Log.w(tag, msg)
        }

        /**
         * 写入 boolean 字段
         */
        @JvmStatic
        fun writeBooleanField(parcel: Parcel, field: Int, value: Boolean?) {
            if (value == null) return
            // Booleans use the compact header with a fixed length of 4, followed by 1 or 0. For
            // example, field 5 writes 0x00040005, then 1 for true.
            writeCombinedInt(parcel, field, 4)
            parcel.writeInt(if (value) 1 else 0)
        }

        /**
         * 写入 Bundle 字段
         */
        @JvmStatic
        fun writeBundleField(parcel: Parcel, field: Int, bundle: Bundle?) {
            if (bundle == null) return
            // beginHeader and finishHeader must pair around the payload. Any seek in between must
            // return to the payload end, or the back-filled length will be wrong.
            val offset = beginHeader(parcel, field)
            parcel.writeBundle(bundle)
            finishHeader(parcel, offset)
        }

        /**
         * 写入 IBinder 字段
         */
        @JvmStatic
        fun writeBinderField(parcel: Parcel, field: Int, binder: IBinder?) {
            if (binder == null) return
            val offset = beginHeader(parcel, field)
            parcel.writeStrongBinder(binder)
            finishHeader(parcel, offset)
        }

        /**
         * 写入 int[] 字段
         */
        @JvmStatic
        fun writeIntArrayField(parcel: Parcel, field: Int, array: IntArray?) {
            if (array == null) return
            val offset = beginHeader(parcel, field)
            parcel.writeIntArray(array)
            finishHeader(parcel, offset)
        }

        /**
         * 写入 long[] 字段
         */
        @JvmStatic
        fun writeLongArrayField(parcel: Parcel, field: Int, array: LongArray?) {
            if (array == null) return
            val offset = beginHeader(parcel, field)
            parcel.writeLongArray(array)
            finishHeader(parcel, offset)
        }

        /**
         * 写入 Parcelable 字段
         */
        @JvmStatic
        fun writeParcelableField(
            parcel: Parcel,
            field: Int,
            parcelable: Parcelable?,
            flags: Int
        ) {
            if (parcelable == null) return
            val offset = beginHeader(parcel, field)
            // flags is passed through to the Parcelable's own writeToParcel.
            parcelable.writeToParcel(parcel, flags)
            finishHeader(parcel, offset)
        }

        /**
         * 写入 String 字段
         */
        @JvmStatic
        fun writeStringField(parcel: Parcel, field: Int, value: String?) {
            if (value == null) return
            val offset = beginHeader(parcel, field)
            parcel.writeString(value)
            finishHeader(parcel, offset)
        }

        /**
         * 写入字符串列表字段
         */
        @JvmStatic
        fun writeStringListField(parcel: Parcel, list: MutableList<String?>?, field: Int) {
            if (list == null) return
            val offset = beginHeader(parcel, field)
            // The whole list goes through writeStringList, so null entries are kept inside the
            // payload rather than skipped.
            parcel.writeStringList(list)
            finishHeader(parcel, offset)
        }

        /**
         * 写入 Parcelable 数组字段
         */
        @JvmStatic
        fun writeParcelableArrayField(
            parcel: Parcel,
            field: Int,
            array: Array<Parcelable?>?,
            flags: Int
        ) {
            if (array == null) return

            val offset = beginHeader(parcel, field)
            val count = array.size
            // The element count comes first. Each element then follows as either a single 0 for
            // null, or its byte length followed by its data.
            parcel.writeInt(count) // 写入数组长度

            for (i in 0..<count) {
                val item = array[i]
                if (item == null) {
                    parcel.writeInt(0) // 表示 null 元素
                    continue
                }

                val posLengthIndex = parcel.dataPosition() // 记录长度占位
                // The 1 is only held until the seek below overwrites it with the real length.
                parcel.writeInt(1) // 占位：稍后回填实际长度
                val posItemData = parcel.dataPosition() // 元素数据开始

                item.writeToParcel(parcel, flags) // 核心写入

                val posItemEnd = parcel.dataPosition() // 元素写入结束
                // This is the payload size in bytes, not counting the length int. For example, an
                // item written from position 200 to 224 gives 24, which is stored at 196.
                val length = posItemEnd - posItemData // 计算数据长度

                parcel.setDataPosition(posLengthIndex) // 回填长度
                parcel.writeInt(length)

                // Seeking back to the element's end is needed, or the next element and
                // finishHeader would write over this element's data.
                parcel.setDataPosition(posItemEnd) // 恢复位置继续循环
            }
            finishHeader(parcel, offset)
        }

        /**
         * 写入 Parcelable 列表字段
         */
        @JvmStatic
        fun writeParcelableListField(parcel: Parcel, list: MutableList<*>?, field: Int) {
            if (list == null) return

            val offset = beginHeader(parcel, field)
            val count = list.size
            parcel.writeInt(count) // 写入列表长度

            for (i in 0..<count) {
                // An element that is not Parcelable makes this cast throw ClassCastException
                // partway through writing.
                val item = list[i] as Parcelable?
                if (item == null) {
                    parcel.writeInt(0) // 兼容处理 null 元素
                    continue
                }

                val posLengthIndex = parcel.dataPosition() // 记录长度占位符位置
                parcel.writeInt(1) // 占位符写入
                val posItemData = parcel.dataPosition() // 记录元素数据起始位置

                // List elements always get flags 0, unlike the array writer, which passes the
                // caller's flags on.
                item.writeToParcel(parcel, 0) // 写入元素：flags 使用默认值 0

                val posItemEnd = parcel.dataPosition() // 记录元素数据结束位置
                val length = posItemEnd - posItemData // 计算元素长度

                parcel.setDataPosition(posLengthIndex) // 回填实际长度
                parcel.writeInt(length)

                parcel.setDataPosition(posItemEnd) // 恢复数据位置，继续循环
            }
            finishHeader(parcel, offset)
        }

        /**
         * 开始字段（宽度未知），写入字段标志和长度占位
         */
        @JvmStatic
        fun beginHeader(parcel: Parcel, field: Int): Int {
            // Setting the high 16 bits to all ones marks the long form, in which the real length
            // follows in the next int rather than inside the header.
            parcel.writeInt(field or 0xFFFF0000.toInt()) // 写入字段标志
            parcel.writeInt(0) // 长度占位
            // The returned offset is where the payload starts, just past the placeholder.
            // finishHeader relies on the placeholder being exactly 4 bytes before it.
            return parcel.dataPosition() // 返回实际数据起点
        }

        /**
         * 结束字段，计算长度并回填
         */
        @JvmStatic
        fun finishHeader(parcel: Parcel, offset: Int) {
            val end = parcel.dataPosition() // 字段结束位置
            // For example, a header at 100 puts the placeholder at 104 and the offset at 108. If
            // the payload ends at 128, the value 20 is written at 104.
            val total = end - offset // 字段总长度
            parcel.setDataPosition(offset - 4) // 回到长度占位点
            parcel.writeInt(total) // 回填实际长度
            // Returning to the end leaves the parcel ready for the next field, as if no back-fill
            // had happened.
            parcel.setDataPosition(end) // 恢复到字段末尾
        }
    }
}
