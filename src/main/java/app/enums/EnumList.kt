/*
 * A list typed to hold constants of a single enum class E.
 */
package app.enums

import app.coroutine.r0_2
import app.coroutine.y_2

@r0_2
@y_2
interface EnumList<E : Enum<E>> : List<E>
