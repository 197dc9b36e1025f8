/*
 * The tag a Converter's holder receives with each value: it names the scope the conversion runs
 * in. Callers pass it through only, so it has no members of its own.
 */
package app.callback

interface ConverterScope
