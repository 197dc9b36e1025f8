/*
 * Converts sp values to dp through a fixed table by delegating to one shared Interpolator.
 * Equality, hash and text form all go by array contents.
 */
package fontscale

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : ScaleConverter {

    init {
        // Only the lengths are checked here. fromSpValues must also be sorted ascending for the
        // lookups to be correct.
        if (fromSpValues.size != toDpValues.size || fromSpValues.size == 0) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convert(value: Float): Float {
        return Companion.INTERPOLATOR.lookupAndInterpolate(value, fromSpValues, toDpValues)
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is FontScaleConverter) {
            return false
        }
        return fromSpValues.contentEquals(obj.fromSpValues) && toDpValues.contentEquals(obj.toDpValues)
    }

    override fun hashCode(): Int {
        return (fromSpValues.contentHashCode() * 31) + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        val fromSpText = fromSpValues.contentToString()
        val toDpText = toDpValues.contentToString()
        return "FontScaleConverter{fromSpValues=" + fromSpText + ", toDpValues=" + toDpText + "}"
    }

    companion object {
        /**
         * lookupAndInterpolate reads only its arguments, so one instance serves every converter.
         */
        @JvmField
        val INTERPOLATOR = Interpolator()
    }
}
