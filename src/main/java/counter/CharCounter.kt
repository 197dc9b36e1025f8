/*
 * Marks a callback that counts the characters of an edited text; the bundled callback
 * datatransport.runtime.v_2 carries it beside TextInputLayout.LengthCounter, whose countLength does
 * the counting. Nothing is called through this type itself.
 */
package counter

interface CharCounter
