/*
 * Bundles many unrelated single-method callbacks into one class, so one instance can act as a
 * predicate, shape factory, typeface resolver, insets handler, GIF encoder, permission-explanation
 * banner, file renamer and more. The `kind` value changes behaviour only in queryFrom and
 * toString. The companion compares a package's signing certificate against KnownSignatures:
 * isTrustedPackage decides how many known entries to compare and then delegates to
 * findMatchingSignature. The permission-explanation banner moved to PermissionExplainListener,
 * since encode here reads Glide's private GIF state and keeps this file out of the build.
 */
package app.compat

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.camera.core.t1
import androidx.compose.ui.graphics.e1_2
import androidx.compose.ui.graphics.g1_2
import androidx.compose.ui.graphics.z1_2
import androidx.compose.ui.text.font.v_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.p3_2
import androidx.fragment.app.g0_2
import app.buffers.ByteBufferFiles
import app.callbacks.Callback
import app.connection.BinderServiceConnection
import app.convert.Converter
import app.filter.ValueFilter
import app.geometry.PointOffset
import app.identity.DeviceIdSource
import app.mapping.Mapper
import app.network.HeaderProvider
import app.samsung.DeviceIdServiceStub
import app.shapes.RectFactory
import app.temporal.DateTimeAccessor
import app.temporal.DateTimeQuery
import app.transform.Transformer
import app.units.ScreenDensity
import app.views.ViewHook
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.f0_2
import com.bumptech.glide.load.m_2
import com.google.android.material.internal.r0_2
import com.google.android.material.internal.s0_2
import com.google.gson.r_2
import com.luck.picture.lib.utils.DateUtils
import java.io.File
import java.io.IOException
import java.util.HashMap
import kotlin.time.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoField
import top.zibin.luban.OnRenameListener

class CompatHelper: androidx.camera.core.imagecapture.b_2, Mapper, z1_2, v_2, DeviceIdSource, ValueFilter,
    r0_2, m_2, HeaderProvider, Converter, r_2, com.google.gson.l_2, kotlin.time.b_2, Transformer,
    OnRenameListener, DateTimeQuery, ViewHook, Callback {
    /**
     * Selects behaviour in queryFrom, where 20 queries the accessor for a zone, and in toString,
     * where 3 names a rectangle shape; every other value takes the default branches.
     */
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The camera argument is never read; instances built this way always have kind 1 and so take
     * the default branches.
     */
    constructor(camera: t1) {
        kind = 1
    }

    companion object{
        @JvmField
        var instance: CompatHelper? = null

        /**
         * Returns the first candidate equal to the package's sole signature, wrapped as
         * SignatureBytes for the comparison. It returns null when signature data is absent, when
         * no candidate matches, or when the signature count is anything other than one, since such
         * packages are rejected without checking any signature.
         */
        @JvmStatic
        fun findMatchingSignature(
            packageInfo: PackageInfo, vararg candidates: SignatureData
        ): SignatureData? {
            val signatures: Array<Signature>? = packageInfo.signatures
            if (signatures != null) {
                if (signatures.size != 1) {
                    Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                    return null
                }
                val signature = SignatureBytes(signatures[0].toByteArray())
                for (i in candidates.indices) {
                    // Whether this matches depends on how SignatureData defines equality against a
                    // SignatureBytes value.
                    if (candidates[i] == signature) {
                        return candidates[i]
                    }
                }
            }
            return null
        }

        /**
         * Returns false for null info or missing signatures; otherwise it returns true only when
         * findMatchingSignature finds a match.
         */
        @JvmStatic
        fun isTrustedPackage(packageInfo: PackageInfo?): Boolean {
            if (packageInfo == null) {
                return false
            }
            var matchAll = true
            if ("com.android.vending" == packageInfo.packageName || "com.google.android.gms" == packageInfo.packageName) {
                // Google packages that are not system apps (FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP)
                // are only checked against the first known signature.
                val applicationInfo: ApplicationInfo? = packageInfo.applicationInfo
                // Example: flags 0x80 gives 0x80 and 0x81 = 0x80, which is non-zero, so matchAll
                // stays true; flags 0 gives 0, so only the first known signature is tried.
                matchAll = !(applicationInfo == null || applicationInfo.flags and 0x81 == 0)
            }
            // Rejects a package with no signature data before any matching starts, so neither
            // branch below runs for it.
            if (packageInfo.signatures == null) {
                return false
            }
            val match: SignatureData? = if (matchAll) {
                findMatchingSignature(
                    packageInfo,
                    *KnownSignatures.signatures
                )
            } else {
                findMatchingSignature(
                    packageInfo,
                    KnownSignatures.signatures[0]
                )
            }
            return match != null
        }
    }

    /**
     * Accepts only null or a String; any other type, such as an Int, fails the test.
     */
    override fun test(value: Any?): Boolean {
        return value is String || value == null
    }

    /**
     * Returns null when the bind call fails or the remote call throws. The finally block unbinds
     * after both success and failure, so the connection never stays bound past this call. It
     * relies on conn.getBinder() supplying the bound service's binder before the stub is used.
     */
    override fun getSamsungId(context: Context): String? {
        val conn = BinderServiceConnection(1)
        val intent = Intent()
        intent.setClassName(
            "com.samsung.android.deviceidservice",
            "com.samsung.android.deviceidservice.DeviceIdService"
        )
        return if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
            try {
                DeviceIdServiceStub.asInterface(conn.getBinder()).getId()
            } catch (ignore: Exception) {
                null
            } finally {
                context.unbindService(conn)
            }
        } else null
    }

    /**
     * Layout direction and density are ignored: the outline is always a rectangle starting at the
     * zero offset and spanning the given packed size.
     */
    override fun a(size: Long, layoutDirection: LayoutDirection, density: ScreenDensity): g1_2 {
        return e1_2(RectFactory.fromOffsetAndSize(PointOffset.Companion.getZero_F1C5BW0(), size))
    }

    /**
     * setPaddingRelative takes start, top, end and bottom in that order, so padding.a is start,
     * padding.c is end and padding.d is bottom. In RTL (layoutDirection 1), insets.c() is added to
     * start and insets.b() to end; for example, b()=8 and c()=0 in RTL add 0 to start and 8 to
     * end. The passed padding object is mutated, so repeated calls accumulate.
     */
    override fun I(view: View, insets: p3_2, padding: s0_2): p3_2 {
        padding.d = insets.a() + padding.d
        val isRtl = view.layoutDirection == 1
        val left = insets.b()
        val right = insets.c()
        padding.a += if (isRtl) right else left
        padding.c += if (isRtl) left else right
        view.setPaddingRelative(padding.a, padding.b, padding.c, padding.d)
        return insets
    }

    /**
     * No extra headers for any URL; each call returns a fresh empty map.
     */
    override fun addHeaders(url: String): Map<String, String> {
        return HashMap()
    }

    /**
     * Identity transform that returns the input unchanged, null included.
     */
    override fun apply(data: Any?): Any? {
        return data
    }

    /**
     * Carries both the seconds and the nanoseconds of the current java.time instant into the
     * kotlin.time Instant.
     */
    override fun b(): Instant {
        val now = java.time.Instant.now()
        return Instant.fromEpochSeconds(now.epochSecond, now.nano)
    }

    fun isSpannedText(text: CharSequence): Boolean {
        return text is androidx.core.text.f_2
    }

    override fun queryFrom(accessor: DateTimeAccessor): Any? {
        return when (kind) {
            20 -> accessor.query(this) as ZoneId?
            else -> {
                val field = ChronoField.OFFSET_SECONDS
                // Returns null when the accessor lacks the offset field; otherwise the
                // offset-seconds reading is passed to ZoneOffset.q.
                if (accessor.isSupported(field)) ZoneOffset.q(accessor.readInt(field)) else null
            }
        }
    }

    /**
     * Writes the GIF's stored bytes straight to the file through a read-only view of the buffer,
     * so the shared buffer's position is not moved. It returns false and logs at WARN only when
     * writing throws IOException. The casts assume the resource holds this GIF drawable type; any
     * other type throws ClassCastException.
     */
    override fun encode(o: Any, file: File, options: com.bumptech.glide.load.k_2): Boolean {
        val drawable = (o as f0_2<*>).get() as com.bumptech.glide.load.resource.gif.d_2
        try {
            ByteBufferFiles.writeToFile(
                (drawable.a.b as com.bumptech.glide.load.resource.gif.k_2).a.d.asReadOnlyBuffer(),
                file
            )
            return true
        } catch (e1: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e1)
            }
            return false
        }
    }

    /**
     * Normal weight with normal style maps to Typeface.DEFAULT. Otherwise a weight whose a value
     * is at least W600's counts as bold, so W500 italic gives ITALIC and W700 italic gives
     * BOLD_ITALIC.
     */
    override fun g(fontWeight: androidx.compose.ui.text.font.r_2, fontStyle: Int): Typeface? {
        val fontStyles = androidx.compose.ui.text.font.m_2.b
        return if (fontStyle == fontStyles.getNormal___LCdwA() && fontWeight == androidx.compose.ui.text.font.r_2.b.getNormal()) {
            Typeface.DEFAULT
        } else {
            val isBold = fontWeight.a >= androidx.compose.ui.text.font.r_2.b.getW600().a
            val isItalic = fontStyle == fontStyles.getItalic___LCdwA()
            val style =
                if (isBold && isItalic) {
                    Typeface.BOLD_ITALIC
                } else if (isBold) {
                    Typeface.BOLD
                } else if (isItalic) {
                    Typeface.ITALIC
                } else {
                    Typeface.NORMAL
                }
            Typeface.defaultFromStyle(style)
        }
    }

    /**
     * SOURCE fits encode above, which writes the GIF's stored bytes rather than transformed
     * output.
     */
    override fun getEncodeStrategy(options: com.bumptech.glide.load.k_2): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    /**
     * Keeps the original extension including its dot and falls back to .jpg when the name has no
     * dot; for example, photo.png becomes the generated CMP_ name followed by .png.
     */
    override fun rename(fileName: String): String {
        val lastDotIndex = fileName.lastIndexOf(".")
        val extension = if (lastDotIndex != -1) fileName.substring(lastDotIndex) else ".jpg"
        val createFileName = DateUtils.getCreateFileName("CMP_")
        return "$createFileName$extension"
    }

    /**
     * Kind 3 reports itself as RectangleShape; all other kinds use the default Object string.
     */
    override fun toString(): String {
        return when (kind) {
            3 -> "RectangleShape"
            else -> super.toString()
        }
    }
}
