/*
 * Stores key-value pairs in two parallel arrays. hashes holds key hash codes in ascending order,
 * and array interleaves each key and value. Lookups binary-search hashes, then scan the run of
 * equal hashes for the exact key. A miss returns the inverted insertion point. Whoever fills the
 * fields must keep hashes sorted, keep size within both arrays, and store null keys under hash 0.
 */
package app.util3

class SimpleArrayMap {
    /**
     * Entry i's key hash; the sort order is what makes the binary search valid.
     */
    @JvmField
    var hashes: IntArray = IntArray(0)

    /**
     * Entry i's key sits at i shl 1 and its value at (i shl 1) + 1, so at least 2 * size slots are
     * needed.
     */
    @JvmField
    var array: Array<Any?> = emptyArray()

    @JvmField
    var size: Int = 0

    /**
     * For example, with hashes [3, 7, 7] and an absent key of hash 7, the search hits index 1. The
     * right scan stops at 3 and the left scan finds hash 3, so the result is 3.inv() = -4.
     */
    fun indexOf(hash: Int, key: Any?): Int {
        val n: Int = size

        // Important fast case: if nothing is in here, nothing to look for.
        if (n == 0) {
            return -1
        }
        val hashes = hashes
        var lo = 0
        var hi = n - 1
        var index: Int
        // binary search for hash; a miss yields the inverted insertion point
        while (true) {
            if (lo > hi) {
                index = lo.inv()
                break
            }
            // This is (lo + hi) ushr 1; the unsigned shift keeps the midpoint right even when the
            // sum overflows Int.
            index = lo + hi ushr 1
            val midValHash = hashes[index]
            if (midValHash < hash) {
                lo = index + 1
            } else if (midValHash > hash) {
                hi = index - 1
            } else {
                break // value found
            }
        }

        // hash not found, or found with the matching key at index
        if (index < 0 || key == array[index shl 1]) {
            return index
        }

        // search left and right of index
        var end = index + 1
        while (end < n && hashes[end] == hash) {
            if (key == array[end shl 1]) {
                return end
            }
            end++
        }
        var start = index - 1
        while (start >= 0 && hashes[start] == hash) {
            if (key == array[start shl 1]) {
                return start
            }
            start--
        }

        // key not found
        return end.inv() // found hash, but no equal key: return last search position
    }

    /**
     * Same search as indexOf, fixed to hash 0 and matching only a null key.
     */
    fun indexOfNull(): Int {
        val n: Int = size

        // Important fast case: if nothing is in here, nothing to look for.
        if (n == 0) {
            return -1
        }
        val hashes = hashes
        var lo = 0
        var hi = n - 1
        var index: Int
        // binary search for hash 0; a miss yields the inverted insertion point
        while (true) {
            if (lo > hi) {
                index = lo.inv()
                break
            }
            index = lo + hi ushr 1
            val midValHash = hashes[index]
            if (midValHash < 0) {
                lo = index + 1
            } else if (midValHash > 0) {
                hi = index - 1
            } else {
                break // value found
            }
        }

        // hash not found, or found with a null key at index
        if (index < 0 || array[index shl 1] == null) {
            return index
        }

        // search left and right of index
        var end = index + 1
        while (end < n && hashes[end] == 0) {
            if (array[end shl 1] == null) {
                return end
            }
            end++
        }
        var start = index - 1
        while (start >= 0 && hashes[start] == 0) {
            if (array[start shl 1] == null) {
                return start
            }
            start--
        }

        // key not found
        return end.inv() // found hash but no equal key: return last search position
    }


    /**
     * Equal when sizes match and every own entry's key is present in the other map with an equal
     * value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        try {
            if (other is SimpleArrayMap) {
                if (size != other.size) {
                    return false
                }
                for (i in 0 until size) {
                    val indexReference = i shl 1
                    val indexOtherReference = indexReference + 1
                    val key = array[indexReference]
                    val value = array[indexOtherReference]
                    val otherIndex =
                        if (key == null) other.indexOfNull() else other.indexOf(key.hashCode(), key)
                    val otherValue =
                        if (otherIndex >= 0) other.array[(otherIndex shl 1) + 1] else null
                    // For a null value, a null otherValue is not enough, since a missing key also
                    // gives null; the lookup is repeated to confirm the key exists.
                    if (if (value == null) otherValue != null || (if (key == null) other.indexOfNull() else other.indexOf(
                            key.hashCode(),
                            key
                        )) < 0 else value != otherValue
                    ) {
                        return false
                    }
                }
                return true
            } else if (other is Map<*, *>) {
                if (size != other.size) {
                    return false
                }
                for (i in 0 until size) {
                    val indexReference = i shl 1
                    val indexOtherReference = indexReference + 1
                    val key = array[indexReference]
                    val value = array[indexOtherReference]
                    val otherValue = other.get(key)
                    if (if (value == null) otherValue != null || !other.containsKey(key) else value != otherValue) {
                        return false
                    }
                }
                return true
            }
        } catch (ignored: NullPointerException) {
            return false
        } catch (ignored: ClassCastException) {
            return false
        }
        return false
    }

    /**
     * Sums hashes[i] xor the value's hash, so entry order does not matter. For example, (5, value
     * hash 3) and (2, null) give 6 + 2 = 8.
     */
    override fun hashCode(): Int {
        val hashes = hashes
        val array = array
        var result = 0
        var i = 0
        var v = 1
        val s = size
        while (i < s) {
            val value = array[v]
            result += hashes[i].xor(
                value?.hashCode() ?: 0
            )
            i++
            v += 2
        }
        return result
    }

    override fun toString(): String {
        if (size <= 0) {
            return "{}"
        }
        val buffer = StringBuilder(size * 28)
        buffer.append('{')
        for (i in 0 until size) {
            if (i > 0) {
                buffer.append(", ")
            }
            val indexKey = i shl 1
            val indexValue = indexKey + 1
            val key = array[indexKey]
            // A map stored inside itself prints as a label instead of recursing forever.
            if (key !== this) {
                buffer.append(key)
            } else {
                buffer.append("(this Map)")
            }
            buffer.append('=')
            val value = array[indexValue]
            if (value !== this) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }
}
