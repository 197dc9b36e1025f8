/*
 * The four edges of a view, in its parent's coordinates, as BoundsCapturingListener last recorded
 * them.
 */
package ui.focus

class CancelSubscribeConfirmAction(
    var left: Int = 0,
    var top: Int = 0,
    var right: Int = 0,
    var bottom: Int = 0
)
