/*
 * Declares an empty marker interface tagged with the runtime-retained RuntimeMarker annotation.
 */
package annotations3

@RuntimeMarker
interface RetainedMarker
