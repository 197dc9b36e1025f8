/*
 * An error load state that holds the failing Throwable and never marks pagination as ended. It
 * compares, hashes and prints itself by that flag and the error.
 */
package paging.loadstate

class LoadStateError constructor(
    val error: Throwable,
) : LoadState2(endOfPaginationReached = false) {    override fun equals(other: Any?): Boolean {
        return other is LoadStateError &&
            endOfPaginationReached == other.endOfPaginationReached &&
            error == other.error
    }

    override fun hashCode(): Int {
        var result = endOfPaginationReached.hashCode()
        // The two hashes are added, so equal instances always get equal hash codes.
        result = result + error.hashCode()
        return result
    }

    override fun toString(): String {
        return "Error(endOfPaginationReached=$endOfPaginationReached, error=$error)"
    }
}
