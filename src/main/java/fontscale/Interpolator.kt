/*
 * Maps a value through a lookup table by linear interpolation. fromValues must be sorted ascending
 * for the binary search, toValues holds the matching outputs, and the input's sign is applied
 * again to the result.
 */
package fontscale

import java.util.Arrays

class Interpolator {
    fun lookupAndInterpolate(value: Float, fromValues: FloatArray, toValues: FloatArray): Float {
        var endTo: Float
        var endFrom: Float
        var startTo: Float
        var startFrom: Float
        val abs = Math.abs(value)
        val signum = Math.signum(value)
        var binarySearch = Arrays.binarySearch(fromValues, abs)
        return if (binarySearch >= 0) {
            toValues[binarySearch] * signum
        } else {
            // A miss returns -(insertion point) - 1, and this recovers the first index whose entry
            // exceeds abs. For example, with table [1, 2] and abs 1.5 the search returns -2, so
            // endIndex is 1 and startIndex is 0.
            val endIndex = -(binarySearch + 1)
            val startIndex = endIndex - 1
            // Past the last entry, the last pair's ratio is extended linearly. For example, a last
            // pair of (2, 4) and value 3 gives 4 / 2 * 3 = 6, with the sign kept from value.
            if (startIndex >= fromValues.size - 1) {
                val lastFrom = fromValues[fromValues.size - 1]
                val lastTo = toValues[fromValues.size - 1]
                if (lastFrom == 0.0f) {
                    return 0.0f
                }
                lastTo / lastFrom * value
            } else {
                // Below the first entry, the segment starts at the origin (0, 0).
                if (startIndex == -1) {
                    endFrom = fromValues[0]
                    endTo = toValues[0]
                    startFrom = 0.0f
                    startTo = 0.0f
                } else {
                    startFrom = fromValues[startIndex]
                    endFrom = fromValues[endIndex]
                    startTo = toValues[startIndex]
                    endTo = toValues[endIndex]
                }
                // The fraction is clamped to 0..1, and coincident endpoints give 0, which avoids
                // dividing by zero.
                val max = Math.max(
                    0.0f,
                    Math.min(1.0f, if (startFrom == endFrom) 0.0f else (abs - startFrom) / (endFrom - startFrom))
                )
                ((endTo - startTo) * max + startTo) * signum
            }
        }
    }
}
