/*
 * Callbacks for select and dismiss events; enabled unless isEnabled is overridden.
 */
package app.listener

interface SelectionListener {
    fun isEnabled(): Boolean = true
    fun onSelect()
    fun onDismiss()
}
