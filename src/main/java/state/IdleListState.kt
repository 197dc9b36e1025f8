/*
 * The state before any request has been made: screens show their skeleton or nothing.
 */
package state

/** 空闲 */
object IdleListState : LoadState() {
    override fun toString(): String = "Idle"
}
