/*
 * Combines a threetenbp TemporalAccessor base, whose subclasses supply isSupported and getLong
 * while get, range and query build on them, with a companion of static helpers. The helpers cover
 * integer math with fixed rounding modes and overflow checks, 2D vectors held as two Float bit
 * patterns in one Long, nullable Parcel entries, system intents that open a media output picker, a
 * preferences store, and network classification. The vector helpers all read x from the high 32
 * bits and y from the low 32 bits, so values handed to them must use that layout. The two settings
 * helpers lock the same class object, so a read never runs alongside a write.
 */
package app.geometry

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.collection.i_2
import androidx.compose.ui.node.h0_2
import androidx.compose.ui.node.r0_2
import androidx.core.content.ContextCompat
import app.device.DeviceHelper
import app.util2.AppUtils
import descriptors.Descriptor
import java.math.RoundingMode
import java.util.HashMap
import kotlin.math.sqrt
import kotlin.reflect.KClass
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalField
import org.threeten.bp.temporal.TemporalQueries
import org.threeten.bp.temporal.TemporalQuery
import org.threeten.bp.temporal.UnsupportedTemporalTypeException
import org.threeten.bp.temporal.ValueRange
import transform.PointTransformer
import util.CommonUtils
import wrappers.WrappedDescriptor

abstract class GeometryUtils() : TemporalAccessor {

	constructor(ignored: Int) : this()

	/**
	 * Reads the raw value with getLong and checks it against range(field), so a value outside the
	 * field's range throws instead of being silently truncated to Int.
	 */
	override fun get(field: TemporalField): Int {
		return range(field).checkValidIntValue(getLong(field), field)
	}

	/**
	 * A ChronoField the subclass does not support throws, while a supported one reports its fixed
	 * range; any other field type decides its own range through rangeRefinedBy.
	 */
	override fun range(field: TemporalField): ValueRange {
		if (field is ChronoField) {
			if (!isSupported(field)) {
				throw UnsupportedTemporalTypeException(
					com.tencent.mm.opensdk.channel.a_2.f("Unsupported field: ", field)
				)
			}
			return field.range()
		}
		return field.rangeRefinedBy(this)
	}

	/**
	 * Zone, chronology and precision queries always answer null, so this accessor reports no time
	 * zone, calendar system or precision; every other query is handed the accessor itself.
	 */
	override fun <R> query(query: TemporalQuery<R>): R? {
		if (query !== TemporalQueries.zoneId() && query !== TemporalQueries.chronology() && query !== TemporalQueries.precision()) {
			return query.queryFrom(this)
		}
		return null
	}

	companion object {
		@JvmStatic
		fun log2(x: Int): Int {
			val mode = RoundingMode.UNNECESSARY
			require(x > 0) { "x ($x) must be > 0" }
			when (mode) {
				RoundingMode.UNNECESSARY -> DeviceHelper.checkRoundingNecessary((x > 0) and ((x - 1) and x == 0))
				RoundingMode.FLOOR, RoundingMode.DOWN -> {}
				RoundingMode.CEILING, RoundingMode.UP -> return 32 - Integer.numberOfLeadingZeros(x - 1)
				RoundingMode.HALF_UP, RoundingMode.HALF_DOWN, RoundingMode.HALF_EVEN -> {
					val leadingZeros = Integer.numberOfLeadingZeros(x)
					// -1257966797 is the unsigned int 0xB504F333, sqrt(2) * 2^31
					val cmp = (-1257966797 ushr leadingZeros) - x
					return 31 - leadingZeros + (cmp.inv().inv() ushr 31)
				}
				else -> throw AssertionError()
			}
			return 31 - Integer.numberOfLeadingZeros(x)
		}

		@JvmStatic
		fun checkedAdd2(a: Int, b: Int): Int {
			val result = a.toLong() + b
			val casted = result.toInt()
			val ok = result == casted.toLong()
			if (!ok) {
				throw ArithmeticException("overflow: checkedAdd($a, $b)")
			}
			return casted
		}

		@JvmStatic
		fun getX(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

		@JvmStatic
		fun minus(packed: Long, other: Long): Long = i_2.a(
			getX(packed) - getX(other),
			getY(packed) - getY(other)
		)

		@JvmStatic
		fun getY(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

		@JvmStatic
		fun plus(packed: Long, other: Long): Long = i_2.a(
			getX(packed) + getX(other),
			getY(packed) + getY(other)
		)

		@JvmStatic
		fun times(packed: Long, factor: Float): Long = i_2.a(
			getX(packed) * factor,
			getY(packed) * factor
		)

		@JvmStatic
		fun map(packed: Long, transformer: PointTransformer): Long {
			val transformed = transformer.transformPoint(getX(packed), getY(packed))
			val x = Float.fromBits((transformed shr 32).toInt())
			val y = Float.fromBits((transformed and 0xFFFFFFFFL).toInt())
			return i_2.a(x, y)
		}

		@JvmStatic
		fun divide(packed: Long, divisor: Float): Long = i_2.a(
			getX(packed) / divisor,
			getY(packed) / divisor
		)

		@JvmStatic
		fun divideCeiling(numerator: Int, denominator: Int): Int {
			val mode = RoundingMode.CEILING

			if (denominator == 0) {
				throw ArithmeticException("/ by zero")
			}
			val quotient = numerator / denominator
			val remainder = numerator - denominator * quotient
			if (remainder == 0) {
				return quotient
			}

			// Decide whether the quotient moves by the sign of the result or stays
			val sign = 1 or ((numerator xor denominator) shr 31)

			return when (mode) {
				RoundingMode.UNNECESSARY -> {
					DeviceHelper.checkRoundingNecessary(remainder == 0)
					quotient
				}
				RoundingMode.DOWN -> quotient
				RoundingMode.UP -> quotient + sign
				RoundingMode.FLOOR -> if (sign < 0) quotient + sign else quotient
				RoundingMode.CEILING -> if (sign > 0) quotient + sign else quotient
				RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
					// Compare the remainder against half the denominator
					val absRemainder = Math.abs(remainder)
					val cmpRemainderToHalfDenominator = absRemainder - (Math.abs(denominator) - absRemainder)
					if (cmpRemainderToHalfDenominator > 0) quotient + sign else quotient
				}
				else -> throw AssertionError()
			}
		}

		@JvmStatic
		fun toUnsignedShort(value: Int): Int {
			val result = value % 65536
			if (result >= 0) {
				return result
			}
			return result + 65536
		}

		@JvmStatic
		fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
			return when {
				step > 0 -> if (start >= end) end else {
					val endRemainder = end % step
					val endMod = if (endRemainder < 0) endRemainder + step else endRemainder
					val startRemainder = start % step
					val difference = (endMod - (if (startRemainder < 0) startRemainder + step else startRemainder)) % step
					end - (if (difference < 0) difference + step else difference)
				}
				// The mirror case: start 10, end 0, step -3 gives start mod 3 = 1 and end mod 3 =
				// 0, so 0 + 1 = 1, the last of 10, 7, 4, 1.
				step < 0 -> if (start <= end) end else {
					val absStep = -step
					val startRemainder = start % absStep
					val startMod = if (startRemainder < 0) startRemainder + absStep else startRemainder
					val endRemainder = end % absStep
					val difference = (startMod - (if (endRemainder < 0) endRemainder + absStep else endRemainder)) % absStep
					(if (difference < 0) difference + absStep else difference) + end
				}
				else -> throw IllegalArgumentException("Step is zero.")
			}
		}

		@JvmStatic
		fun dot(packed: Long, other: Long): Float =
			getX(packed) * getX(other) + getY(packed) * getY(other)

		@JvmStatic
		fun openMediaOutput(context: Context): Boolean {
			val isOpen = when {
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
					val mediaRouter = androidx.core.view.inputmethod.a_2.b(context)
					androidx.activity.a_2.j(mediaRouter)
				}
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
					val intent = Intent()
						.setAction("com.android.systemui.action.LAUNCH_MEDIA_OUTPUT_DIALOG")
						.setPackage("com.android.systemui")
						.putExtra("package_name", context.packageName)
					// 129 = FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP
					if (context.packageManager.queryBroadcastReceivers(intent, 0)
							.any {
								// A receiver whose application info is missing counts as no match.
								val info = it?.activityInfo?.applicationInfo
								val f = info?.flags ?: return@any false
								(f and 129) != 0
							}
					) {
						context.sendBroadcast(intent)
						true
					} else openMediaOutputSettings(context)
				}
				Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> openMediaOutputSettings(context)
				else -> false
			}

			if (isOpen || !context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
				return isOpen
			}

			// Reached only on watches when the earlier routes failed; the picker is started from
			// the first resolved activity whose app passes the same flag mask.
			val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
				.addFlags(268468224)
				.putExtra("EXTRA_CONNECTION_ONLY", true)
				.putExtra("android.bluetooth.devicepicker.extra.FILTER_TYPE", 1)

			val audioManager = context.getSystemService(AudioManager::class.java)
			val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

			// The picker closes on connect only when none of these output types is present
			val hasConnectedOutput = devices.any {
				when (it.type) {
					3, 4, 5, 6, 8, 11, 30, 22, 23, 26, 27 -> true
					else -> false
				}
			}
			intent.putExtra("EXTRA_CLOSE_ON_CONNECT", !hasConnectedOutput)
			for (resolveInfo in context.packageManager.queryIntentActivities(intent, 0)) {
				val applicationInfo = resolveInfo.activityInfo?.applicationInfo ?: continue
				if ((applicationInfo.flags and 129) != 0) {
					intent.setPackage(applicationInfo.packageName)
					context.startActivity(intent)
					return true
				}
			}
			return false
		}

		@JvmStatic
		fun openMediaOutputSettings(context: Context): Boolean {
			val intent = Intent()
				.addFlags(268435456)
				.setAction("com.android.settings.panel.action.MEDIA_OUTPUT")
				.putExtra("com.android.settings.panel.extra.PACKAGE_NAME", context.packageName)

			for (resolveInfo in context.packageManager.queryIntentActivities(intent, 0)) {
				val applicationInfo = resolveInfo.activityInfo?.applicationInfo ?: continue
				if ((applicationInfo.flags and 129) == 0) {
					continue
				}
				intent.setPackage(applicationInfo.packageName)
				context.startActivity(intent)
				return true
			}
			return false
		}

		@JvmStatic
		fun normalize(packed: Long): Long {
			val length = sqrt(dot(packed, packed).toDouble()).toFloat()
			require(length > 0.0f) { "Can't get the direction of a 0-length vector" }
			return divide(packed, length)
		}

		@JvmStatic
		fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?) {
			if (parcelable != null) {
				parcel.writeInt(1)
				parcelable.writeToParcel(parcel, 0)
			} else {
				parcel.writeInt(0)
			}
		}

		@JvmStatic
		fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
			val result = parcel.readInt() != 0
			return if (result) creator.createFromParcel(parcel) else null
		}

		@JvmStatic
		fun readSecureSetting(context: Context?, key: String?): String? {
			synchronized(GeometryUtils::class.java) {
				var result: String? = null
				if (context == null || AppUtils.isBlank("vkeyid_settings") || AppUtils.isBlank(key)) {
					return null
				}
				try {
					val stored = context.getSharedPreferences("vkeyid_settings", 0).getString(key, "")
					if (AppUtils.isBlank(stored)) {
						return null
					}
					result = androidx.camera.core.impl.utils.executor.i_2.h(
						androidx.camera.core.impl.utils.executor.i_2.a(),
						stored
					)
				} catch (th: Throwable) {
					// A value that cannot be read is treated as missing
				}
				return result
			}
		}

		@JvmStatic
		fun writeSecureSetting(context: Context?, key: String?, value: String?) {
			synchronized(GeometryUtils::class.java) {
				// A blank key makes the call do nothing, and so does a null context; the value
				// goes through i_2.b and is saved as a one-entry map under the same preferences
				// name.
				if (AppUtils.isBlank("vkeyid_settings") || AppUtils.isBlank(key)) {
				} else {
					if (context != null) {
						try {
							val encryptedValue = androidx.camera.core.impl.utils.executor.i_2.b(
								androidx.camera.core.impl.utils.executor.i_2.a(),
								value
							)
							val map = HashMap<String, String>()
							if (key != null) {
								map.put(key, encryptedValue)
							}
							CommonUtils.saveStringMap(context, "vkeyid_settings", map)
						} catch (th: Throwable) {
							// The setting is left unchanged on failure
						}
					}
				}
			}
		}

		@JvmStatic
		fun getNetworkType(context: Context?): String {
			if (context == null) return "0"
			val connectivityManager = context.getSystemService(
				Context.CONNECTIVITY_SERVICE
			) as ConnectivityManager
			val activeNetworkInfo = connectivityManager.activeNetworkInfo
			if (activeNetworkInfo == null) return "0"
			return when (activeNetworkInfo.type) {
				ConnectivityManager.TYPE_MOBILE -> "1"
				ConnectivityManager.TYPE_WIFI -> {
					try {
						val telephonyManager = context.getSystemService(
							Context.TELEPHONY_SERVICE
						) as TelephonyManager
						val hasSim = TelephonyManager.SIM_STATE_ABSENT != telephonyManager.simState
						val canChangeNetworkState = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
							context, "android.permission.CHANGE_NETWORK_STATE"
						)

						// Mobile data state is read by reflection; any failure there goes to i_2.d
						// and the result stays "2".
						val method = ConnectivityManager::class.java.getDeclaredMethod("getMobileDataEnabled")
						method.isAccessible = true
						val mobileDataEnabled = method.invoke(connectivityManager) as Boolean

						if (hasSim && canChangeNetworkState && mobileDataEnabled) "3" else "2"
					} catch (t: Throwable) {
						androidx.camera.core.impl.utils.executor.i_2.d(t)
						"2"
					}
				}
				else -> "0"
			}
		}

		@JvmStatic
		fun parseQuotedValue(str: String?): String? {
			val split = str!!.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
			if (split.size > 1) {
				var str2 = split[1]
				if (str2.contains("\"")) {
					str2 = str2.replace("\"", "")
				}
				return str2
			}
			return null
		}

		@JvmStatic
		fun getKClass(descriptor: Descriptor): KClass<*>? {
			if (descriptor is WrappedDescriptor) return getKClass(descriptor.delegate)
			return null
		}

		@JvmStatic
		fun findRootCoordinator(coordinator: r0_2): r0_2 {
			var h0: h0_2 = coordinator.l.l
			while (h0.u()?.c != null) {
				h0 = h0.u()!!.c!!
			}

			return h0.w.c.F0()!!
		}
	}
}
