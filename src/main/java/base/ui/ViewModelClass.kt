/*
 * Finds the view-model class a screen names as its VM type argument: walks up from the screen's
 * runtime class to the first generic superclass of the given base and returns its type argument
 * at index (BaseActivity<VB, VM> and BaseFragment<VB, VM> both use index 1).
 */
package base.ui

import java.lang.reflect.ParameterizedType

internal fun typeArgumentOf(clazz: Class<*>, base: Class<*>, index: Int): Class<*> {
    var current: Class<*>? = clazz
    while (current != null) {
        val type = current.genericSuperclass
        if (type is ParameterizedType && type.rawType == base) {
            val argument = type.actualTypeArguments[index]
            return when (argument) {
                is Class<*> -> argument
                is ParameterizedType -> argument.rawType as Class<*>
                else -> throw IllegalStateException("${clazz.name} does not name a concrete type argument of ${base.simpleName}")
            }
        }
        current = current.superclass
    }
    throw IllegalStateException("${clazz.name} does not extend ${base.simpleName}")
}
