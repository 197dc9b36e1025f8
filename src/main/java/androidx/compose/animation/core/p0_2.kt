/*
 * Holds one of several unrelated states in the shared slots b, c and d, and the kind a set by the
 * constructor tells which one. The kinds are an f_2 spec delegate (0), a pool owner (3), a package
 * signature check (6), a ping endpoint (7), an inflated shader or color state list (8), a
 * descriptor path stack (9) and a date-time with an override chronology (10). Each method casts c
 * and d to the types its own kind stores, so calling it on an object of another kind fails with a
 * ClassCastException. onSuccess turns the g1_2 event in c and the o2_2 message in d into a
 * scheduled transport event. The companion inflates color XML and answers pings, and toString
 * picks its text by kind.
 */
package androidx.compose.animation.core

import android.content.pm.PackageInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.text.TextUtils
import android.util.Xml
import com.google.android.datatransport.Priority
import com.google.android.gms.internal.cast.g1_2
import com.google.android.gms.internal.cast.o2_2
import com.google.android.gms.internal.cast.t3_2
import com.google.android.gms.tasks.OnSuccessListener
import descriptors.ElementDescriptor
import descriptors.StructureKinds
import eventchecks.EventChecks
import gradient.ColorStops
import java.io.IOException
import java.net.Socket
import java.util.Locale
import java.util.concurrent.Executors
import logging.EventLogger
import org.threeten.bp.DateTimeException
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.chrono.IsoChronology
import org.threeten.bp.temporal.ChronoField
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import pools.FactoryPools
import resutil.ColorStateListInflater
import resutil.TypedArrayUtils
import sdkcontext.SdkContext
import signing.SignatureHasher
import styleable.GradientStyleables
import timeaccess.DateTimeAccessor
import timefields.DateTimeField
import timefields.DateTimeQueries
import transportevents.PayloadEncoding
import transportevents.TransportEvent

class p0_2 : n0_2, OnSuccessListener<Any?> {

    /**
     * Fixed at construction. toString branches on 9 and 10, and the dedicated constructors set 0,
     * 3, 6 or 10 themselves.
     */
    @JvmField
    val a: Int

    /**
     * Integer whose meaning depends on the kind: the port in j, the top stack index in h, the
     * lenience flag in l, the base transport code in onSuccess, or a default color for kind 8.
     */
    @JvmField
    var b = 0

    /**
     * Primary object slot, for example the event, shader, PackageInfo, executor, temporal, element
     * stack or r_2, depending on a.
     */
    @JvmField
    var c: Any? = null

    /**
     * Secondary slot paired with c, for example the o2_2 message, color list, expected hash, index
     * stack, host string, f_2 delegate or pool.
     */
    @JvmField
    var d: Any? = null

    override fun b() = b

    /**
     * Returns 0 whatever the kind.
     */
    override fun e() = 0

    /**
     * Does nothing unless the task result is true. c must hold a g1_2 event and d an o2_2 message,
     * or the casts throw.
     */
    override fun onSuccess(result: Any?) {
        val analyticsEvent = c as g1_2
        val cctInfo = d as o2_2
        // Each accepted case decrements this copy of b once before it becomes the event code, so b
        // = 5 yields code 4; b itself is unchanged.
        var code: Int = b

        if (result as Boolean) {
            // Copies the message into a builder and writes the event's d value into two fields.
            // Each write through newBuilder.b is preceded by a call to e().
            val newBuilder = o2_2.p(cctInfo)
            val timeMs = analyticsEvent.d
            newBuilder.e()
            o2_2.z(newBuilder.b as o2_2, timeMs)
            newBuilder.e()
            o2_2.t(newBuilder.b as o2_2, timeMs)
            val utcOffset = analyticsEvent.e
            // The UTC offset is optional; when it is null, no offset setter is called.
            if (utcOffset != null) {
                val value = utcOffset.toInt()
                newBuilder.e()
                o2_2.w(newBuilder.b as o2_2, value)
            }

            val payload = newBuilder.c() as o2_2
            var transportFactory: TransportEvent? = null
            // The event's i is 1-based: 1 selects VERY_LOW priority, 2 selects DEFAULT, and 0 is
            // rejected with a NullPointerException before the when.
            val i1 = analyticsEvent.i - 1
            if (analyticsEvent.i == 0) throw NullPointerException()
            when (i1) {
                0 -> {
                    code--
                    transportFactory = TransportEvent(code, payload, Priority.VERY_LOW)
                }
                1 -> {
                    code--
                    transportFactory = TransportEvent(code, payload, Priority.DEFAULT)
                }
            }

            g1_2.j.b("analytics event: %s", transportFactory)
            // Verification runs on the built event before anything is scheduled.
            EventChecks.verify(transportFactory)

            val g = analyticsEvent.g
            // Without the bundle in g, the event is only logged and verified, never sent.
            if (g == null) return

            val cameraHolder = com.google.android.datatransport.runtime.v_2(0)

            // g bundles the payload encoding, the base transport context, the runtime and the
            // payload encoder; each is cast to the type used below.
            val encoding = g.b as PayloadEncoding
            val transportContext = g.a_5 as com.google.android.datatransport.runtime.j_2
            val runtime = g.d as com.google.android.datatransport.runtime.x_2
            val encoder = g.c as t3_2

            val cctTransportBackend = runtime.c
            val priority = transportFactory!!.priority

            // A null backend name throws. The new context copies the name and field b from the
            // base context but takes the event's priority.
            val backendName = transportContext.a
            if (backendName == null) {
                throw NullPointerException("Null backendName")
            } else {
                val cctContext = com.google.android.datatransport.runtime.j_2(backendName, transportContext.b, priority)

                // Fills the event record: an empty extras map, one reading each from runtime.a and
                // runtime.b, a fixed source name, the encoded payload and the transport code.
                val newBuilder1 = com.google.android.datatransport.runtime.h()
                newBuilder1.f = java.util.HashMap()
                newBuilder1.d = runtime.a.a()
                newBuilder1.e = runtime.b.a()
                newBuilder1.a = "CAST_SENDER_SDK"
                val bytes = encoder.a(transportFactory.payload)
                newBuilder1.c = com.google.android.datatransport.runtime.o_2(encoding, bytes as ByteArray)
                val bytes1 = transportFactory.code
                newBuilder1.b = bytes1

                // Hands the context, the built record and a v_2(0) callback to the backend held in
                // runtime.c.
                cctTransportBackend.schedule(cctContext, newBuilder1.b(), cameraHolder)
            }
        }
    }

    /**
     * Sets only the kind, so b stays 0 and c and d stay null.
     */
    constructor(tag: Byte, kind: Int) {
        this.a = kind
    }

    /**
     * For kind 7 this also creates a single-thread executor in c and a fixed host string in d,
     * which j joins with b as the port. Any other kind stores only b.
     */
    constructor(value: Int, kind: Int) {
        this.a = kind
        when (kind) {
            7 -> {
                this.c = Executors.newSingleThreadExecutor()
                this.d = "127.0.0.1"
                this.b = value
            }
            else -> this.b = value
        }
    }

    /**
     * Kind 6 keeps the package info and the expected hash that d(SdkContext) compares against.
     */
    constructor(extras: PackageInfo, size: Int, pkName: String) {
        this.c = extras
        this.b = size
        this.a = 6
        this.d = pkName
    }

    /**
     * Kind 10 wraps an instant for printing and applies the formatter's override chronology when
     * one is set. c becomes the accessor that l and toString read, and d takes formatter.c.
     */
    constructor(instant: Instant, formatter: org.threeten.bp.format.a_2) {
        a = 10
        var temporal: DateTimeAccessor = instant
        var overrideChrono: org.threeten.bp.chrono.a_2? = formatter.e
        if (overrideChrono != null) {
            // The instant's own chronology and zone are queried first, so an override equal to
            // that chronology can be dropped.
            val temporalChrono = instant.f(DateTimeQueries.CHRONOLOGY) as org.threeten.bp.chrono.a_2?
            val zone = instant.f(DateTimeQueries.ZONE) as ZoneId?
            var date: LocalDate? = null
            // An override equal to the temporal's own chronology is ignored
            if (temporalChrono != null && temporalChrono == overrideChrono) {
                overrideChrono = null
            }
            if (overrideChrono != null) {
                // When the instant exposes an epoch day, the date is rebuilt from it. The cast
                // throws a ClassCastException unless the override is an IsoChronology.
                if (instant.g(ChronoField.EPOCH_DAY)) {
                    overrideChrono as IsoChronology
                    date = LocalDate.L(instant)
                } else if (overrideChrono !== IsoChronology.a || temporalChrono != null) {
                    // Otherwise, a non-ISO override, or any override when the instant has its own
                    // chronology, is invalid as soon as the instant supports any date-based field.
                    for (field in ChronoField.values()) {
                        if (field.isDateBased() && instant.g(field)) {
                            throw DateTimeException(
                                "Invalid override chronology for temporal: $overrideChrono $instant"
                            )
                        }
                    }
                }
                // Layers the date, instant, chronology and zone so that later queries see the
                // override. date stays null unless the epoch day was available.
                temporal = org.threeten.bp.format.n_2(date, instant, overrideChrono, zone)
            }
        }
        c = temporal
        d = formatter.c
    }

    /**
     * Forwards to the f_2 in d, which the (size, reporter) constructor creates; k below does the
     * same.
     */
    override fun i(time: Long, start: k_2, end: k_2, velocity: k_2): k_2 {
        return (d as androidx.camera.lifecycle.f_2).i(time, start, end, velocity)
    }

    override fun k(time: Long, start: k_2, end: k_2, velocity: k_2): k_2 {
        return (d as androidx.camera.lifecycle.f_2).k(time, start, end, velocity)
    }

    // Returns true when a signature hash differs from the expected one.
    fun d(context: SdkContext): Boolean {
        // The expected hash comes from d and the signatures from the PackageInfo in c, both set by
        // the kind 6 constructor.
        val pkNameHash = this.d as String
        val packageInfo = c as PackageInfo
        val signatures = packageInfo.signatures

        // Returns false when there are no signatures, or when every hash is null or equal to the
        // expected one.
        if (signatures != null && signatures.isNotEmpty()) {
            for (sig in signatures) {
                // The first signature whose hash is non-null and mismatched is logged and ends the
                // search.
                val sigHash = SignatureHasher.hash(context, sig.toByteArray())
                if (sigHash != null && !TextUtils.equals(sigHash, pkNameHash)) {
                    EventLogger.log(context, "biz", "PublicKeyUnmatch",
                        "Got $sigHash, expected $pkNameHash")
                    return true
                }
            }
        }
        return false
    }

    /**
     * General constructor. Companion f calls it with kind 8 and stores either a shader in c or a
     * color state list in d, with the default color in b.
     */
    constructor(text: Any?, color: Any?, size: Int, kind: Int) {
        this.a = kind
        this.c = text
        this.d = color
        this.b = size
    }

    /**
     * Kind 3 builds a thread-safe pool of 150 whose factory receives this object, then keeps the
     * r_2 in c.
     */
    constructor(c: com.bumptech.glide.load.engine.r_2) {
        a = 3
        d = FactoryPools.threadSafe(150, com.bumptech.glide.load.engine.p_2(this, 0))
        this.c = c
    }

    /**
     * Kind 0 wraps size and reporter through z_2 into the f_2 that i and k delegate to.
     */
    constructor(size: Int, reporter: q_2) {
        this.a = 0
        this.b = size
        this.c = reporter
        this.d = androidx.camera.lifecycle.f_2(z_2(size, reporter))
    }

    // Returns null instead of rethrowing once b is positive.
    fun l(field: DateTimeField): Long? {
        try {
            // Reads from the accessor in c. Only a DateTimeException is caught.
            return (c as DateTimeAccessor).getLong(field)
        } catch (ex: DateTimeException) {
            // A positive b makes fields optional: with b = 1 a missing field returns null, and
            // with b = 0 the exception is rethrown.
            if (this.b > 0) {
                return null
            }
            throw ex
        }
    }

    // True when there is no shader and the colors depend on state.
    fun m(): Boolean {
        // A shader takes precedence, so a stateful color list is ignored whenever c is set.
        if ((c as Shader?) == null) {
            val colors = d as ColorStateList?
            if (colors != null && colors.isStateful) {
                return true
            }
        }
        return false
    }

    // Doubles the capacity of both stacks; new index slots start at -1.
    fun n() {
        // With b = 4, both arrays grow to 8 slots. The new slots hold null in c and -1 in d.
        val newSize = b * 2
        c = (c as Array<Any?>).copyOf(newSize)
        // -1 means no element index, which h skips for list frames.
        val indices = IntArray(newSize) { -1 }
        (d as IntArray).copyInto(indices)
        d = indices
    }

    // Builds the path of the current position, starting with "$".
    fun h(): String {
        val s: StringBuilder = StringBuilder()
        s.append("$")
        // The range includes b, so b is the top index and not a count. For example, a list frame
        // at index 0 followed by a class frame at element 1 prints $[0].name, where name is
        // element 1's name.
        for (i in 0..b) {
            val e: Any? = (c as Array<Any?>)[i]
            if (e is ElementDescriptor) {
                // A list frame prints its index in brackets, so index 2 gives [2].
                if (e.kind == StructureKinds.LIST) {
                    if ((d as IntArray)[i] == -1) {
                        continue
                    }
                    s.append("[")
                    s.append((d as IntArray)[i])
                    s.append("]")
                } else {
                    // Other descriptors print .name for their current element, and a negative
                    // index prints nothing.
                    val mIndex = (d as IntArray)[i]
                    if (mIndex >= 0) {
                        s.append(".")
                        s.append(e.getElementName(mIndex))
                    }
                }
            } else if (e !== kotlinx.serialization.json.internal.h.a) {
                s.append("['")
                s.append(e)
                s.append("']")
            }
        }
        return s.toString()
    }

    fun j(): String {
        val locale = Locale.US
        // Joins the host in d and the port in b into an http address ending in /ping.
        val str = "http://" +
                (this.d as String) + ":" + this.b + "/ping"
        return str
    }

    /**
     * Kind 9 prints the path, kind 10 prints the wrapped temporal, and every other kind prints the
     * default Object text.
     */
    override fun toString(): String {
        when (a) {
            9 -> {
                return h()
            }
            10 -> {
                return (c as DateTimeAccessor).toString()
            }
            else -> {
                return super.toString()
            }
        }
    }


    companion object {
        // Answers a ping request with a plain 200 response.
        @JvmStatic
        @Throws(IOException::class)
        fun o(socket: Socket) {
            // Writes a minimal HTTP/1.1 200 status line and blank line, then the body. The socket
            // is not closed here.
            val outputStream = socket.getOutputStream()
            outputStream.write("HTTP/1.1 200 OK\n\n".toByteArray())
            outputStream.write("ping ok".toByteArray())
        }

        // Inflates a gradient shader or a color state list from an XML resource.
        @JvmStatic
        @Throws(XmlPullParserException::class, IOException::class)
        fun f(
            resources: Resources,
            id: Int,
            theme: Resources.Theme?
        ): p0_2 {
            val parser = resources.getXml(id)
            val attrs = Xml.asAttributeSet(parser)
            var type: Int
            // Skips ahead to the first start tag. Reaching the end of the document first throws.
            while (parser.next().also { type = it } != XmlPullParser.START_TAG &&
                type != XmlPullParser.END_DOCUMENT
            ) {
            }
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }

            var shader: Shader
            var startColor = 0
            var endColor = 0
            var type1 = 0
            var centerColor = 0

            // The root tag picks the result: gradient gives a shader, selector gives a color state
            // list, and any other tag throws.
            when (parser.name) {
                "gradient" -> {
                    val array = parser.name

                    if (!(array == "gradient")) {
                        throw XmlPullParserException(
                            parser.positionDescription + ": invalid gradient color tag " + array)
                    }
                    // Inflate it as a gradient color.
                    val a: TypedArray = TypedArrayUtils.obtainAttributes(
                        resources,
                        theme,
                        attrs,
                        GradientStyleables.GRADIENT
                    )
                    // Each attribute is taken from the styled array only when it is present in the
                    // raw XML, and otherwise defaults to 0. The numbers are positions in
                    // GradientStyleables.GRADIENT.
                    val startX = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "startX"
                        ) != null
                    ) a.getFloat(8, 0f) else 0f
                    val startY = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "startY"
                        ) != null
                    ) a.getFloat(9, 0f) else 0f
                    val endX = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "endX"
                        ) != null
                    ) a.getFloat(10, 0f) else 0f
                    val endY = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "endY"
                        ) != null
                    ) a.getFloat(11, 0f) else 0f
                    val centerX = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "centerX"
                        ) != null
                    ) a.getFloat(3, 0f) else 0f
                    val centerY = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "centerY"
                        ) != null
                    ) a.getFloat(4, 0f) else 0f
                    type1 = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "type"
                        ) != null
                    ) a.getInt(2, 0) else 0
                    startColor = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "startColor"
                        ) != null
                    ) a.getColor(0, 0) else 0
                    // Whether centerColor is present decides between two and three fallback stops
                    // later.
                    val hasCenterColor = parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "centerColor"
                    ) != null
                    centerColor = if (hasCenterColor) a.getColor(7, 0) else 0
                    endColor = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "endColor"
                        ) != null
                    ) a.getColor(1, 0) else 0
                    val tileMode = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "tileMode"
                        ) != null
                    ) a.getInt(6, 0) else 0
                    val gradientRadius = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "gradientRadius"
                        ) != null
                    ) a.getFloat(5, 0f) else 0f
                    // Recycled before the child loop, which obtains its own array for each item.
                    a.recycle()
                    val colorList = java.util.ArrayList<Int>(20)
                    val offsetList = java.util.ArrayList<Float>(20)

                    // Extract the color-stop-list from the gradient.
                    val innerDepth = parser.depth + 1
                    // Only direct children at innerDepth are read. Deeper tags are skipped, and
                    // the loop ends at the gradient's end tag or at the end of the document.
                    while (true) {
                        val type = parser.next()
                        val depth = parser.depth
                        if (type == XmlPullParser.END_DOCUMENT || depth < innerDepth && type == XmlPullParser.END_TAG) {
                            break
                        }
                        if (type != XmlPullParser.START_TAG || depth > innerDepth) {
                            continue
                        }
                        val itemTagName = parser.name
                        if (!(itemTagName == "item")) {
                            continue
                        }
                        // Every item needs both a color and an offset. They are appended together
                        // so the two lists stay aligned by index.
                        val itemAttrs = TypedArrayUtils.obtainAttributes(
                            resources,
                            theme,
                            attrs,
                            GradientStyleables.GRADIENT_ITEM
                        )
                        val hasColor = itemAttrs.hasValue(0)
                        val hasOffset = itemAttrs.hasValue(1)
                        if (!hasColor || !hasOffset) {
                            throw XmlPullParserException(
                                parser.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' " +
                                        "attribute!")
                        }
                        val color = itemAttrs.getColor(0, 0)
                        val offset = itemAttrs.getFloat(1, 0f)
                        itemAttrs.recycle()
                        colorList.add(color)
                        offsetList.add(offset)
                    }
                    var colorStops: ColorStops? = null
                    val size = colorList.size
                    // Item stops win. Without items, the start and end colors form the stops, plus
                    // the center color when it was given, for example three colors.
                    if (size > 0) {
                        colorStops =
                            ColorStops(colorList, offsetList)
                    }
                    if (colorStops == null) {
                        if (!hasCenterColor) {
                            colorStops =
                                ColorStops(startColor, endColor)
                        } else {
                            colorStops = ColorStops(startColor, centerColor, endColor)
                        }
                    }
                    val tileModeEnum: Shader.TileMode
                    // tileMode 1 repeats, 2 mirrors, and any other value clamps.
                    tileModeEnum = when (tileMode) {
                        1 -> Shader.TileMode.REPEAT
                        2 -> Shader.TileMode.MIRROR
                        else -> Shader.TileMode.CLAMP
                    }

                    // Type 1 is radial and needs a positive gradientRadius, type 2 is sweep and
                    // ignores tileMode, and every other value is linear.
                    when (type1) {
                        1 -> {
                            if (gradientRadius <= 0) {
                                throw XmlPullParserException("<gradient> tag requires 'gradientRadius' " +
                                        "attribute with radial type")
                            }

                            shader = RadialGradient(
                                centerX,
                                centerY,
                                gradientRadius,
                                colorStops.colors as IntArray,
                                colorStops.offsets as FloatArray?,
                                tileModeEnum
                            )
                        }
                        2 -> {
                            shader = SweepGradient(
                                centerX,
                                centerY,
                                colorStops.colors as IntArray,
                                colorStops.offsets as FloatArray?
                            )
                        }
                        else -> {
                            shader = LinearGradient(
                                startX,
                                startY,
                                endX,
                                endY,
                                colorStops.colors as IntArray,
                                colorStops.offsets as FloatArray?,
                                tileModeEnum
                            )
                        }
                    }

                    // Wrapped as kind 8 with no color list and default color 0, so m returns
                    // false.
                    return p0_2(shader, null, 0, 8)
                }
                "selector" -> {
                    val f = ColorStateListInflater.inflate(resources, parser, attrs, theme)
                    // There is no shader, so m depends only on whether the list is stateful.
                    return p0_2(null, f, f.defaultColor, 8)
                }
                else -> throw XmlPullParserException(parser.positionDescription + ": unsupported complex color tag " + parser.name)
            }
        }
    }
}
