/*
 * Serves as the abstract base that curve classes extend: it declares how to sample a value, slope,
 * velocity and position, while its companion holds standalone helpers. createCurveFit picks which
 * subclass to build from a type code and the number of time points. The other helpers format
 * result strings, derive a device id, measure distances and interpolate, percent-encode text,
 * locate emoji metadata inside a font buffer, round with NaN checks, and sign an OkHttp request.
 * signRequest uses percentEncode for both keys and values, so any change to the encoding changes
 * every signature it computes. The companion's mutable fields are shared by all callers.
 */
package app.util5

import android.text.TextUtils
import android.util.Log
import androidx.camera.core.f_2
import androidx.compose.runtime.snapshots.SnapshotApplyConflictException
import app.util2.ViewUtils
import buffer.BodyBuffer
import bytes.ByteConversions
import com.alipay.sdk.m.l.c_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import curve.MonotonicCurveFit
import curve.PointCurve
import curve.SplineCurveFit
import encoding.ByteEncoder
import graphics.ColorState
import graphics.ComponentUtils
import json.JsonUtils
import strings.StringChecks
import java.io.IOException
import java.lang.reflect.Method
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.security.MessageDigest
import java.util.LinkedHashMap
import java.util.Random
import kotlin.math.min
import okhttp3.FormBody
import okhttp3.Request

/**
 * Subclasses reach callers through createCurveFit, which returns a SplineCurveFit, PointCurve or
 * MonotonicCurveFit typed as this class.
 */
abstract class CommonUtils {
    /**
     * The annotation matters to Java callers, who see the exception declared on onFinish.
     */
    @Throws(SnapshotApplyConflictException::class)
    abstract fun onFinish()

    abstract fun valueAt(time: Double): Double

    /**
     * 在位置qPos估算曲线位置
     */
    abstract fun getPosition(
        qPos: Double,
        position: DoubleArray
    )

    /**
     * Float counterpart of getPosition; it returns nothing, so results can only come back through
     * the caller-supplied array.
     */
    abstract fun getFloatPosition(
        qPos: Double,
        position: FloatArray
    )

    /**
     * 在时间time处该点的斜率
     * @param time
     */
    abstract fun slopeAt(time: Double): Double

    /**
     * 计算给定位置处的衍生属性
     * 输入：pos表示长度空间中的位置 velocity，长度存储速度曲线
     * 这些必须具有相同的大小
     * @param pos
     * @param velocity
     */
    abstract fun getVelocity(
        pos: Double,
        velocity: DoubleArray
    )

    /**
     * 获取时间点
     */
    abstract fun getTimePoints(): DoubleArray?

    open fun applyToButton(fab: FloatingActionButton) {}
    /**
     * Both applyToButton and reset are empty by default, so a subclass overrides only what it
     * needs.
     */
    open fun reset() {}

    companion object {
        /**
         * 取消请求时的结果字符串
         */
        fun getCanceledResultString(): String {
            // Looks up an entry with c_2.a using the a field of c_2.CANCELED; that entry's a and b
            // fields become the status and memo.
            val cancel = c_2.a(c_2.CANCELED.a)
            return formatResult(cancel.a, cancel.b, "")
        }
        /**
         * Builds the fixed layout resultStatus={s};memo={m};result={r}; for example 1, "x" and ""
         * give resultStatus={1};memo={x};result={}. A null memo or result is appended as the text
         * null, not left empty.
         */
        fun formatResult(
            resultStatus: Int,
            memo: String?,
            result: String?
        ): String {
            val sb = StringBuilder()
            sb.append("resultStatus={").append(resultStatus).append("};memo={")
                .append(memo).append("};result={").append(result).append("}")
            return sb.toString()
        }
        /**
         * Volatile makes a write on one thread visible to later reads on others, though a read
         * followed by a write is still not atomic.
         */
        @Volatile
        var sInitialized = false
        @Volatile
        var cachedDeviceId: String? = null
        /**
         * Not volatile, unlike the two fields above, so a value set on one thread has no
         * visibility guarantee on another.
         */
        var cloudUuidMethod: Method? =
            null

        // 从阿里云的 clouduuid 获取 uuid，获取不到时由时间戳和随机数生成
        fun getDeviceUuid(): String? {
            val helper = StringChecks.state
            // Passes two keys to f_2.b in turn, using the second only when the first yields null
            // or an empty string.
            var uuid: String? = f_2.b("ro.aliyun.clouduuid")
            if (TextUtils.isEmpty(uuid)) {
                uuid = f_2.b("ro.sys.aliyun.clouduuid")
            }
            if (TextUtils.isEmpty(uuid)) {
                try {
                    // Calls a static getCloudUUID by reflection; a missing class, a missing method
                    // or a failing call all land in the catch and leave an empty string, so the
                    // fallback below runs.
                    val helperClass = Class.forName("com.yunos.baseservice.clouduuid.CloudUUID")
                    uuid = helperClass.getMethod("getCloudUUID").invoke(null) as String?
                } catch (e: Exception) {
                    uuid = ""
                }
            }
            if (StringChecks.isEmpty(uuid)) {
                // Fallback id: 16 bytes made from epoch seconds, the low 32 bits of nanoTime and
                // two random ints, each converted by ByteConversions.intToBytes and copied at
                // offsets 0, 4, 8 and 12.
                val seconds = (System.currentTimeMillis() / 1000).toInt()
                val nanos = System.nanoTime().toInt()
                val random1 = Random().nextInt()
                val random2 = Random().nextInt()
                val secondsBytes = ByteConversions.intToBytes(seconds)
                val nanosBytes = ByteConversions.intToBytes(nanos)
                val random1Bytes = ByteConversions.intToBytes(random1)
                val random2Bytes = ByteConversions.intToBytes(random2)
                val uuidBytes = ByteArray(16)
                System.arraycopy(secondsBytes, 0, uuidBytes, 0, 4)
                System.arraycopy(nanosBytes, 0, uuidBytes, 4, 4)
                System.arraycopy(random1Bytes, 0, uuidBytes, 8, 4)
                System.arraycopy(random2Bytes, 0, uuidBytes, 12, 4)
                // This method neither reads nor writes cachedDeviceId, so a fallback id differs on
                // each call.
                uuid = ByteEncoder.encode(uuidBytes)
            }
            return uuid
        }

        /**
         * 距离
         */
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // Math.hypot computes the square root of x²+y² without intermediate overflow; from
            // (0,0) to (3,4) it gives 5.
            val x: Float = x2 - x1
            val y: Float = y2 - y1
            return Math.hypot(x.toDouble(), y.toDouble()).toFloat()
        }

        fun lerp(a: Float, b: Float, t: Float): Float {
            // Not clamped: with a=0 and b=8, t=0.25 gives 2 and t=1.5 extrapolates to 12.
            return t * b + (1.0f - t) * a
        }

        /**
         * 距离四角最大的距离
         */
        fun maxCornerDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // Measures from point (x1,y1) to each corner of the rectangle spanning (0,0) to
            // (x2,y2); for point (0,0) in a 3 by 4 rectangle the corners give 0, 3, 5 and 4, so 5
            // is returned.
            val dis1 = distance(x1, y1, 0f, 0f)
            val dis2 = distance(x1, y1, x2, 0f)
            val dis3 = distance(x1, y1, x2, y2)
            val dis4 = distance(x1, y1, 0f, y2)
            // Comparisons are strict, so on a tie a later corner is returned; the value is the
            // same either way.
            if (dis1 > dis2 && dis1 > dis3 && dis1 > dis4) {
                return dis1
            } else if (dis2 > dis3 && dis2 > dis4) {
                return dis2
            } else return if (dis3 > dis4) {
                dis3
            } else dis4
        }


        /**
         * Null and empty input both give an empty string, never the text null.
         */
        fun percentEncode(value: String?): String {
            if (value == null || value.length == 0) {
                return ""
            }
            // The one-argument URLEncoder.encode uses the platform default charset, writes spaces
            // as + and leaves * as is; a literal + in the input is already %2B here, so the
            // replacements only touch encoder output. Example: "a b*" becomes "a+b*" and then
            // "a%20b%2A".
            var encodeVal: String = URLEncoder.encode(value)
            encodeVal = encodeVal.replace("+", "%20")
            encodeVal = encodeVal.replace("*", "%2A")
            encodeVal = encodeVal.replace("~", "%7E")
            return encodeVal
        }

        fun allComponentsEqual(color: ColorState): Boolean {
            val topStart = color.topStart
            val topEnd = color.topEnd
            val bottomStart = color.bottomStart
            val bottomEnd = color.bottomEnd
            // Both components of every corner are compared with topStart's first component, so the
            // result is true only when all eight values are equal.
            return ComponentUtils.firstComponent(topStart) == ComponentUtils.secondComponent(topStart)
                    && ComponentUtils.firstComponent(topStart) == ComponentUtils.firstComponent(bottomEnd)
                    && ComponentUtils.firstComponent(topStart) == ComponentUtils.secondComponent(bottomEnd)
                    && ComponentUtils.firstComponent(topStart) == ComponentUtils.firstComponent(bottomStart)
                    && ComponentUtils.firstComponent(topStart) == ComponentUtils.secondComponent(bottomStart)
                    && ComponentUtils.firstComponent(topStart) == ComponentUtils.firstComponent(topEnd)
                    && ComponentUtils.firstComponent(topStart) == ComponentUtils.secondComponent(topEnd)
        }

        fun createCurveFit(type: Int, time: DoubleArray, y: Array<DoubleArray>): CommonUtils {
            var fitType = type
            // A single time point always takes the PointCurve branch, whatever type was requested.
            if (time.size == 1) {
                fitType = 2
            }
            when (fitType){
                0 ->{
                    return SplineCurveFit(time, y)
                }
                2 ->{
                    // Keeps only the first time and the first row of y, so time and y each need at
                    // least one entry or the index throws.
                    val curve = PointCurve()
                    curve.time = time[0]
                    curve.values = y[0]
                    return curve
                }
                else -> {
                    // Every type other than 0 and 2 lands here; tempValues is sized to the width
                    // of the first row of y.
                    val length = y[0].size
                    var L = 0.0
                    val sets = MonotonicCurveFit()
                    sets.tempValues = DoubleArray(length)
                    var lasty = 0.0
                    sets.times = time
                    sets.values = y
                    if (length > 2) {
                        for (j in time.indices) {
                            val y = y[j][0]
                            if (j > 0) {
                                // approximate the curve with  series of lines
                                L += Math.hypot(y - lasty, y - lasty)
                            }
                            lasty = y
                        }
                    }
                    return sets
                }
            }
        }

        /**
         * Walks the font's table directory to the metadata table, then that table's data maps to
         * the emoji entry, and returns a flatbuffer root positioned there; each failure throws the
         * same IOException.
         */
        @Throws(IOException::class)
        fun readEmojiMetadata(mappedByteBuffer: MappedByteBuffer): androidx.emoji2.text.flatbuffer.b_2 {
            // The duplicate has its own position, so reading here leaves the caller's buffer
            // position unchanged.
            val bufferCopy = mappedByteBuffer.duplicate()
            bufferCopy.order(ByteOrder.BIG_ENDIAN) // Font file is using BIG_ENDIAN
            // Read meta header
            bufferCopy.position(bufferCopy.position() + 4) // Skip OS Platform ID and encoding ID
            // Masking reads the 16-bit count as unsigned; a raw short of -1 becomes 65535 and is
            // then rejected by the limit below.
            val tableCount = bufferCopy.short.toInt() and 0xffff
            if (tableCount <= 100) { // Takes at most 100 tables
                bufferCopy.position(bufferCopy.position() + 6) // Skip languageID and nameID
                var metaBegin = -1L
                var i = 0
                // Each directory entry is 16 bytes (tag, checksum, offset, length), and only the
                // tag and offset are kept.
                while (i < tableCount) {
                    val tag = bufferCopy.int
                    bufferCopy.position(bufferCopy.position() + 4) // skip checksum value.
                    // The mask keeps offsets of 2^31 and above from turning negative.
                    val offset = bufferCopy.int.toLong() and 0xffffffffL
                    bufferCopy.position(bufferCopy.position() + 4) // skip table size.
                    if (1835365473 == tag) { // if tag is 'meta'
                        metaBegin = offset
                        break
                    }
                    ++i
                }
                if (metaBegin != -1L) {
                    // Adding metaBegin minus the current position moves the buffer to metaBegin as
                    // an absolute offset.
                    bufferCopy.position(bufferCopy.position() + (metaBegin - bufferCopy.position()).toInt())
                    bufferCopy.position(bufferCopy.position() + 12) // Skip the 12 bytes before the number of data maps
                    val numberOfDataMaps = bufferCopy.int.toLong() and 0xffffffffL

                    // Each data map is 12 bytes: tag, an offset relative to the table start, and a
                    // length.
                    for (i in 0 until numberOfDataMaps) {
                        val tag = bufferCopy.int
                        val dataOffset = bufferCopy.int.toLong() and 0xffffffffL
                        bufferCopy.int // skip datalen
                        if (1164798569 == tag || 1701669481 == tag) { // 'Emji' or 'emji'
                            // The data offset counts from the metadata table, hence adding
                            // metaBegin.
                            bufferCopy.position((dataOffset + metaBegin).toInt())
                            val metadataList = androidx.emoji2.text.flatbuffer.b_2()
                            // Flatbuffer data is LITTLE_ENDIAN
                            bufferCopy.order(ByteOrder.LITTLE_ENDIAN)
                            // The absolute getInt reads the root offset without moving the
                            // position; the root table lies that many bytes further on.
                            val rootOffset = bufferCopy.getInt(bufferCopy.position())
                            val tablePosition = bufferCopy.position() + rootOffset
                            metadataList.d = bufferCopy
                            metadataList.a = tablePosition
                            // The flatbuffer vtable lies at the table position minus the signed
                            // int stored there, and the short read at its start is stored in c.
                            metadataList.b = tablePosition - bufferCopy.getInt(tablePosition)
                            metadataList.c = (metadataList.d as ByteBuffer).getShort(metadataList.b).toInt()
                            return metadataList
                        }
                    }
                }
                // Reached when no directory entry or no data map matched.
                throw IOException("Cannot read metadata.")
            }
            // Reached when the table count exceeds 100.
            throw IOException("Cannot read metadata.")
        }

        /**
         * NaN throws IllegalArgumentException; beyond the Int range, the inline require block's
         * non-local return gives Int.MAX_VALUE or Int.MIN_VALUE, so 3e10 yields 2147483647.
         */
        fun roundToInt(d: Double): Int {
            require(!java.lang.Double.isNaN(d)) { "Cannot round NaN value." }
            require(d <= Int.MAX_VALUE) { return Int.MAX_VALUE }
            require(d >= Int.MIN_VALUE) { return Int.MIN_VALUE }
            // Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2.
            return Math.round(d).toInt()
        }

        fun roundFloatToInt(f: Float): Int {
            require(!java.lang.Float.isNaN(f)) { "Cannot round NaN value." }
            // Math.round on a Float already saturates at the Int bounds, so only NaN needs a
            // check.
            return Math.round(f)
        }

        fun roundToLong(d: Double): Long {
            require(!java.lang.Double.isNaN(d)) { "Cannot round NaN value." }
            return Math.round(d)
        }
        /**
         * Returning Nothing lets callers use these helpers in expressions, such as after an elvis
         * operator, and marks the code after a call as unreachable.
         */
        fun throwIllegalArgument(message: String): Nothing {
            throw IllegalArgumentException(message)
        }
        fun throwIllegalState(message: String): Nothing {
            throw IllegalStateException(message)
        }
        fun throwIllegalStateMessage(message: String): Nothing {
            throw IllegalStateException(message)
        }
        /**
         * Collects the request's parameters, sorts the keys, joins key=value pairs with &, appends
         * a seconds timestamp and a secret, and sends the MD5 hex of that string as a sign header
         * beside a timestamp header.
         */
        fun signRequest(request: Request): Request {
            // Keys are sorted before joining, so insertion order does not affect the signature.
            val params = LinkedHashMap<String, String?>()

            // Every method other than GET, including HEAD and DELETE, takes the body branch.
            if (request.method == "GET") {
                // GET
                request.url.let { url ->
                    for (i in 0 until url.querySize) {
                        // <key,value>
                        val key = url.queryParameterName(i)
                        // Values are trimmed before encoding; a parameter with no value gives
                        // null, which percentEncode turns into an empty string.
                        val value = percentEncode(url.queryParameterValue(i)?.trim())
                        if (params.containsKey(key)) {
                            // A repeated key is folded into one entry: values 1 and 2 for k become
                            // "1&k=2", which reads k=1&k=2 after joining.
                            params[key] = params[key]!! + "&" + percentEncode(key) + "=" + value
                        } else {
                            params[key] = value
                        }
                    }
                }
            } else {
                // POST
                val body = request.body
                if (body is FormBody) {
                    // x-www-form-urlencoded
                    val size = body.size
                    for (i in 0 until size) {
                        // name and value come back percent-decoded
                        val key = body.name(i)
                        if (params.containsKey(key)) {
                            params[key] = params[key]!! + "&" + percentEncode(key) + "=" + percentEncode(
                                body.value(i).trim()
                            )
                        } else {
                            params[key] = percentEncode(
                                body.value(i).trim()
                            )
                        }
                    }
                } else {
                    val contentType = body?.contentType()
                    val contentTypeStr = if (contentType != null) {
                        contentType.toString().lowercase()
                    } else ""
                    // Any content type whose text contains json, such as application/json;
                    // charset=utf-8, takes the parsing path.
                    if (contentType != null && contentTypeStr.contains("json") || contentTypeStr.contains(
                            "json"
                        )
                    ) {
                        try {
                            val buffer = BodyBuffer()
                            // The json check passes only when contentType, and therefore body, is
                            // non-null, so the !! does not throw here.
                            body!!.writeTo(buffer)
                            val requestStr = buffer.readText()
                            if (requestStr.isNotEmpty()) {
                                // The parsed object is flattened into params starting from an
                                // empty prefix; every resulting value, null included, is then
                                // percent-encoded, so null becomes an empty string.
                                ViewUtils.flattenJsonInto(
                                    JsonUtils.parse(requestStr).asObject(),
                                    "",
                                    params
                                )
                                // 对所有 value 值编码
                                params.replaceAll { k, v -> percentEncode(v) }
                            }
                        } catch (ignore: Exception) {
                            // A read or parse failure is only printed, and signing continues with
                            // whatever params already holds.
                            ignore.printStackTrace()
                        }
                    } else {
                        // For bodies that are neither form nor JSON, params stays empty and the
                        // signature covers only the timestamp and secret.
                        Log.w("SignUtil", "Unsupported body for sign: $contentTypeStr")
                    }
                }
            }

            // Building from the request's own headers keeps them, and set replaces any existing
            // header of the same name instead of adding another.
            val requestBuilder = request.headers.newBuilder()
            // Seconds, not milliseconds; the same value goes into the header and into the signed
            // string.
            val timestamp = System.currentTimeMillis() / 1000
            requestBuilder.set("timestamp", timestamp.toString())
            val splitStr = "&"
            // 对key列表进行排序
            val keys = ArrayList(params.keys)
            // Compares UTF-16 code units and then lengths, the same order as String.compareTo:
            // "ab" sorts before "abc", and "B" before "a".
            keys.sortWith { s1, s2 ->
                if (s1 == s2) return@sortWith 0
                if (s1 == null) return@sortWith -1
                if (s2 == null) return@sortWith 1
                // 按照参数名升序排序
                val len1 = s1.length
                val len2 = s2.length
                val n = min(len1, len2)
                val v1 = s1.toCharArray()
                val v2 = s2.toCharArray()
                var k = 0
                while (k < n) {
                    val c1 = v1[k]
                    val c2 = v2[k]
                    if (c1 != c2) {
                        return@sortWith c1.code - c2.code
                    }
                    k++
                }
                len1 - len2
            }
            // 设置 key,value 参数拼接
            var queryString = ""
            for (i in keys.indices) {
                // Keys are encoded here, while values were encoded when collected.
                val tmpStr = percentEncode(keys[i]) + "=" + params[keys[i]] + splitStr
                queryString += tmpStr
            }
            // Drops the trailing & left by the loop; with no params the string stays empty.
            queryString = queryString.removeSuffix(splitStr)

            // The timestamp is appended with no separator, so a=1 with timestamp 123 gives a=1123.
            var signString = queryString + timestamp
            val secretKey = "YOUR_SIGN_SECRET"

            signString += secretKey
            // 计算 md5(signString)
            val digest = MessageDigest.getInstance("MD5")
            val result = digest.digest(signString.toByteArray())
            val sb = StringBuffer()
            for (b in result) {
                // Masking makes each byte unsigned and a one-digit hex value gets a leading zero,
                // so 0x0A gives 0a and -1 gives ff; the 16 MD5 bytes always yield 32 characters.
                val str = Integer.toHexString(0xFF and b.toInt())
                sb.append(if (str.length < 2) "0$str" else str)
            }
            val mSign = sb.toString()
            if (mSign.isNotEmpty() && mSign.isNotBlank()) {
                requestBuilder.set("sign", mSign)
                requestBuilder.set("aispeed_data_decrypt", "true")
            } else {
                requestBuilder.set("aispeed_data_decrypt", "false")
            }
            val newHeaders = requestBuilder.build()
            // Only the headers are replaced; the URL, method and body carry over to the new
            // request.
            val newRequestBuilder = request.newBuilder()
            newRequestBuilder.headers(newHeaders)

            return newRequestBuilder.build()
        }

    }
}
