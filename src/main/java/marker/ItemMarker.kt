/*
 * Marks a callback that list items are handed to; the bundled callback datatransport.runtime.v_2
 * carries it beside its item click and view-type listeners. Nothing is called through this type
 * itself.
 */
package marker

interface ItemMarker
