/*
 * Defines holder, which maps a ConverterScope tag and a nullable value to a nullable result.
 */
package app.callback

interface Converter<Original, Saveable> {
    fun holder(tag: ConverterScope, value: Any?): Any?
}
