/*
 * Declares a nested single-method Action callback that takes no arguments and returns nothing.
 */
package app.callback

interface Callbacks {
    interface Action {
        fun act()
    }
}
