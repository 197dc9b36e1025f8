/*
 * Supplies the list of items for an optional position.
 */
package compose

interface ItemProvider {
    fun itemsAt(position: kotlin.Int?): List<Any?>
}
