/*
 * One-shot value for LiveData: the content is meant to be consumed once even though LiveData
 * replays its last value to every new observer. Whoever flips handled from false to true owns the
 * content (see OnceObserver).
 */
package event

import java.util.concurrent.atomic.AtomicBoolean

class Event<out T>(@JvmField val content: T) {
    @JvmField
    val handled = AtomicBoolean(false)
}
